package com.torlanix.event;

/**
 * Tells the side bar to refresh the member zone badge, as after a login or logout.
 */
public class SideBarMemberZoneBadgeEvent {
}
