package com.ixnotix.smartweather.event;

/**
 * The quick column chosen on the home page, by its section name.
 */
public class ModifyQuickColumnEvent {

    private String title;

    public ModifyQuickColumnEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
