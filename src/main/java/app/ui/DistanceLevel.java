/*
 * Four distance buckets; Unknown comes first, so its ordinal is 0.
 */
package app.ui;

public enum DistanceLevel {
	Unknown,
	Immediate,
	Near,
	Far
}
