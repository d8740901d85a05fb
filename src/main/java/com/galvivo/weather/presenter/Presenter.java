/*
 * Marker interface, declaring no methods, implemented by presenters.
 */
package com.galvivo.weather.presenter;

public interface Presenter {
}
