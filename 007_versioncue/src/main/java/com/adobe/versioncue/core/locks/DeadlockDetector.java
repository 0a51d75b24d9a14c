package com.adobe.versioncue.core.locks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Detects deadlocks:
 * <ol>
 * <li>Process A attempts to lock Resource 1 and succeeds.</li>
 * <li>Process B attempts to lock Resource 2 and succeeds.</li>
 * <li>Process A attempts to lock Resource 2, and cannot acquire the lock.</li>
 * <li>Process B attempts to lock Resource 1, and cannot acquire the lock.</li>
 * </ol>
 * <p>
 * This graph demonstrates the deadlock between A and B:<br>
 * <code>process --> resource(s) --> process --> resource(s) ...</code>
 * <p>
 * <pre>
 * Resource 1 acquired by Process A
 * Resource 2 acquired by Process B
 * Process A requires both Resource 1 and Resource 2
 * Process B requires both Resource 1 and Resource 2
 * 
 * Process A --> Resource 2 --> Process B --> Resource 1 --> Process A ...
 *                               ^--------------------------|
 * </pre>
 */
class DeadlockDetector<R, O> implements IGenericLockListener<R, O> {
    /**
     * resourceToOwner maps a resource to its current owners, resourceToWaiter maps a resource to
     * the owners waiting for it, and waitingResources maps an owner to the resources it waits for.
     * The release methods drop a set once it is empty.
     */
    final Map<R, Set<O>> resourceToOwner = new HashMap<R, Set<O>>();
    final Map<R, Set<O>> resourceToWaiter = new HashMap<R, Set<O>>();
    final Map<O, Set<R>> waitingResources = new HashMap<O, Set<R>>();

    /**
     * Sets collapse repeat acquisitions by the same owner, so a single lockReleased removes the
     * owner.
     */
    public void lockAcquired(R resourceId, O ownerId) {
        Set<O> ownerSet = getOwnerSet(resourceId);
        ownerSet.add(ownerId);
    }

    public void lockReleased(R resourceId, O ownerId) {
        Set<O> ownerSet = getOwnerSet(resourceId);
        ownerSet.remove(ownerId);
        if (ownerSet.isEmpty()) {
            resourceToOwner.remove(resourceId);
        }
    }

    public void waiterAcquired(R resourceId, O ownerId) {
        Set<O> ownerSet = getWaiterSet(resourceId);
        ownerSet.add(ownerId);
        getWaitingResources(ownerId).add(resourceId);
    }

    public void waiterReleased(R resourceId, O ownerId) {
        Set<O> ownerSet = getWaiterSet(resourceId);
        ownerSet.remove(ownerId);
        if (ownerSet.isEmpty()) {
            resourceToWaiter.remove(resourceId);
        }
        Set<R> resourceSet = getWaitingResources(ownerId);
        resourceSet.remove(resourceId);
        if (resourceSet.isEmpty()) {
            waitingResources.remove(ownerId);
        }
    }

    /**
     * Returns true when some other owner of resourceId waits, directly or through a chain of
     * owners, for a resource that ownerId holds. Example: A waits on R2, which B holds; B waits on
     * R1, which A holds; so detectDeadlocks(R2, A) is true.
     */
    public boolean detectDeadlocks(R resourceId, O ownerId) {
        Set<R> visited = new HashSet<R>();
        return performDeadlockDetection(visited, resourceId, ownerId);
    }

    private boolean performDeadlockDetection(Set<R> visited,
            R resourceId,
            O ownerId) {
        // Each resource is expanded once, so cycles that do not involve ownerId end the recursion
        // instead of looping.
        if (visited.contains(resourceId)) {
            return false;
        }
        visited.add(resourceId);

        // look for deadlocks in the current resource
        Set<O> ownerSet = resourceToOwner.get(resourceId);
        if (ownerSet == null) {
            return false;
        }
        for (O owner : ownerSet) {
            Set<R> resourceSet = waitingResources.get(owner);
            // This is an equality comparison, so the requester is skipped whenever it is passed
            // as an id equal to the one that was registered.
            if (resourceSet == null || owner == ownerId || (owner != null && owner.equals(ownerId))) {
                continue;
            }
            for (R resource : resourceSet) {
                Set<O> otherOwnerSet = resourceToOwner.get(resource);
                if (otherOwnerSet != null && otherOwnerSet.contains(ownerId)) {
                    return true;
                } else {
                    if (performDeadlockDetection(visited, resource, ownerId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * This getter and the two below it create and store an empty set on a miss, so lookups also
     * insert entries.
     */
    private Set<O> getOwnerSet(R resourceId) {
        Set<O> result = resourceToOwner.get(resourceId);
        if (result == null) {
            result = new HashSet<O>();
            resourceToOwner.put(resourceId, result);
        }
        return result;
    }

    private Set<O> getWaiterSet(R resourceId) {
        Set<O> result = resourceToWaiter.get(resourceId);
        if (result == null) {
            result = new HashSet<O>();
            resourceToWaiter.put(resourceId, result);
        }
        return result;
    }

    private Set<R> getWaitingResources(O ownerId) {
        Set<R> result = waitingResources.get(ownerId);
        if (result == null) {
            result = new HashSet<R>();
            waitingResources.put(ownerId, result);
        }
        return result;
    }
}
