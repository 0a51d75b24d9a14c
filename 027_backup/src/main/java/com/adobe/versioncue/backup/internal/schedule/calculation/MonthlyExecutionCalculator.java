/*
 * Runs the default calculation in steps of whole months from the configured day and time.
 */
package com.adobe.versioncue.backup.internal.schedule.calculation;

import java.util.Calendar;

public class MonthlyExecutionCalculator extends DefaultExecutionCalculator
{
    @Override
    protected int getField()
    {
        return Calendar.MONTH;
    }    
}
