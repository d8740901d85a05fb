/*
 * Marker view with no callbacks of its own, only what ActivityContext declares.
 */
package com.galvivo.weather.view;

import com.galvivo.weather.ui.ActivityContext;

public interface PlainView extends ActivityContext {
}
