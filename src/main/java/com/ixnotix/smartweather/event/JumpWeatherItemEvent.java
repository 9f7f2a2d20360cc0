package com.ixnotix.smartweather.event;

/**
 * Asks the home screen to show weather page index (0 = current location, n = n-th followed city).
 */
public class JumpWeatherItemEvent {

    public int index;

    public JumpWeatherItemEvent(int index) {
        this.index = index;
    }
}
