/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.tortaria.logmx.gui.lnf.ui;

final class UiPlaceholderE {
}
