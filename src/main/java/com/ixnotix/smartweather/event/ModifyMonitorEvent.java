package com.ixnotix.smartweather.event;

/**
 * The monitor value chosen for the sun arc, by its title.
 */
public class ModifyMonitorEvent {

    private String title;

    public ModifyMonitorEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
