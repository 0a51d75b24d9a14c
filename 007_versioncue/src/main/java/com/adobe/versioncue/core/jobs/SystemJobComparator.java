/*
 * Sorts queued jobs by highest priority first, then by lower id, so jobs of equal priority run in
 * creation order.
 */
package com.adobe.versioncue.core.jobs;

import java.util.Comparator;

public class SystemJobComparator implements Comparator<Runnable> {

    public int compare(Runnable o1, Runnable o2) {
        if (o1 == o2) {
            return 0;
        }

        ISystemJob t1 = (ISystemJob)o1;
        ISystemJob t2 = (ISystemJob)o2;

        // Example: priorities 1000 and 500 give 500 - 1000 = -500, so the 1000 job sorts first.
        int result = t2.getPriority() - t1.getPriority();
        if (result == 0) {
            result = t1.getId() - t2.getId();
        }

        return result;
    }
}
