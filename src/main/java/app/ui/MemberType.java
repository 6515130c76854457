/*
 * Member tiers, each carrying the lowercase string form held in value.
 */
package app.ui;

public enum MemberType {

    Normal("normal"),
    Vip("vip"),
    LocationVip("locationvip");

    public String value;

    MemberType(String value) {
        this.value = value;
    }
}
