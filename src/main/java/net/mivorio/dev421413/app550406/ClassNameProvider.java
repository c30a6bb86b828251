package net.mivorio.dev421413.app550406;

import android.content.Context;

/**
 * Provides a method to get the classnames to use in creating a dashboard
 */
public interface ClassNameProvider
{
    /**
     * This method is called when the dashboard control needs to know the classnames of the activities to show
     * @param context A context, not for drawing, just to provide some basic functionality to this routine
     * @return An string array of class names, full path for activity classes,
     *         an empty string for internal classes that just consume space in the dashboard
     */
    String[] getClassNamesArray(final Context context);
}
