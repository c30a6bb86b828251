/*
 * Four playback states, declared in the order Stopped, Preparing, Playing, Paused.
 */
package net.mivorio.dev421413.app550406;

enum PlaybackState { Stopped, Preparing, Playing, Paused }
