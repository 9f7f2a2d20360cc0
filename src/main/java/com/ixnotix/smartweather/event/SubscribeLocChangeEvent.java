package com.ixnotix.smartweather.event;

/**
 * The watched areas of the weather subscription were saved.
 */
public class SubscribeLocChangeEvent {
}
