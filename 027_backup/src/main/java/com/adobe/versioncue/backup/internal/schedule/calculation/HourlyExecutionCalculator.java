/*
 * Runs the default calculation in steps of hours, so interval 3 means every three hours.
 */
package com.adobe.versioncue.backup.internal.schedule.calculation;

import java.util.Calendar;

public class HourlyExecutionCalculator extends DefaultExecutionCalculator 
{
    @Override
    protected int getField()
    {
        return Calendar.HOUR_OF_DAY;
    }
}
