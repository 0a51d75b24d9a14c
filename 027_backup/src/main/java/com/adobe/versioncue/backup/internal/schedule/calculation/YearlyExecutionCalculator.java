/*
 * Runs the default calculation in steps of whole years, using the configured month and day.
 */
package com.adobe.versioncue.backup.internal.schedule.calculation;

import java.util.Calendar;

public class YearlyExecutionCalculator  extends DefaultExecutionCalculator
{
    @Override
    protected int getField()
    {
        return Calendar.YEAR;
    }
}
