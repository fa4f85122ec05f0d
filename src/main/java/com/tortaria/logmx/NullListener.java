/*
 * Declares no members and ignores its owner constructor argument.
 */
package com.tortaria.logmx;

import unnamed.ProgressListener2;

/**
 * Empty ProgressListener implementation.
 *
 */
final class NullListener implements ProgressListener2
{
    NullListener(CommandLineRunner owner)
    {
    }

}
