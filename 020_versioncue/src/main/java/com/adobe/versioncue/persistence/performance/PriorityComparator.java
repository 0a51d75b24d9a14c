/*
 * Orders section fetchers by ascending priority, so Identification (0) sorts before Thumbnail (4),
 * and equal priorities compare as equal.
 */
package com.adobe.versioncue.persistence.performance;

import com.adobe.versioncue.model.performance.ISectionFetcher;

import java.util.Comparator;

class PriorityComparator implements Comparator<ISectionFetcher> {
    public PriorityComparator() {
    }

    public int compare(ISectionFetcher s1, ISectionFetcher s2) {
        // The same instance counts as equal at once.
        if (s1 == s2)
            return 0;
        int prio1 = s1.getPriority();
        int prio2 = s2.getPriority();
        if (prio1 < prio2) {
            return -1;
        }
        else if (prio1 == prio2) {
            return 0;
        }
        else {
            return 1;
        }
    }
}
