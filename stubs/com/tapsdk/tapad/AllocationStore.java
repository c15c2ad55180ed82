// Stand-in for the TapAD SDK's store of experiment allocations per request, which no registry serves here.
package com.tapsdk.tapad;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AllocationStore {

    private static final long LEASE_TTL_MS = 30 * 60 * 1000L;
    private static final int MAX_LEASES = 512;

    public static final class Lease {
        public final ExperimentAllocation allocation;
        final String mediaId;
        final String deviceId;
        final long expiresAt;

        Lease(ExperimentAllocation allocation, String mediaId, String deviceId, long expiresAt) {
            this.allocation = allocation;
            this.mediaId = mediaId;
            this.deviceId = deviceId;
            this.expiresAt = expiresAt;
        }
    }

    // Leases by key, dropped once expired; the oldest goes when the map is full.
    public static final class LeaseMap {
        private final Map<String, Lease> leases = new LinkedHashMap<String, Lease>() {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Lease> eldest) {
                return size() > MAX_LEASES;
            }
        };

        public synchronized Lease get(long now, String key) {
            Lease lease = leases.get(key);
            if (lease != null && lease.expiresAt <= now) {
                leases.remove(key);
                return null;
            }
            return lease;
        }

        synchronized void put(String key, Lease lease) {
            leases.put(key, lease);
        }
    }

    // The shared lease holds the latest allocation with no per-request unit: it holds for the whole session.
    public final LeaseMap sharedLeases = new LeaseMap();
    // Per request id, and per alias (track id).
    public final LeaseMap keyedLeases = new LeaseMap();

    public static String leaseKey(String assignmentKey) {
        return ExperimentManager.trimToEmpty(assignmentKey);
    }

    public void record(ExperimentAllocation allocation, String requestId, String mediaId, String deviceId) {
        Lease lease = new Lease(allocation, mediaId, deviceId, System.currentTimeMillis() + LEASE_TTL_MS);
        keyedLeases.put(leaseKey(requestId), lease);
        boolean sessionWide = allocation.resolved;
        if (sessionWide) {
            for (Assignment assignment : allocation.snapshot.assignments) {
                sessionWide &= !"request_id".equals(assignment.unit);
            }
        }
        if (sessionWide) {
            sharedLeases.put(leaseKey(""), lease);
        }
    }

    public void recordAlias(ExperimentAllocation allocation, String alias, String requestId, String mediaId, String deviceId) {
        if (!leaseKey(alias).isEmpty()) {
            keyedLeases.put(leaseKey(alias), new Lease(allocation, mediaId, deviceId, System.currentTimeMillis() + LEASE_TTL_MS));
        }
    }

    // Adds the allocation of the event's request (or track, or session) to params, keeping what they already carry.
    public void applyTo(Map<String, Object> params) {
        if (params == null) {
            return;
        }
        long now = System.currentTimeMillis();
        Lease lease = keyedLeases.get(now, leaseKey(TelemetryUtils.normalize(params.get("request_id"))));
        if (lease == null) {
            lease = keyedLeases.get(now, leaseKey(TelemetryUtils.normalize(params.get("track_id"))));
        }
        if (lease == null) {
            lease = sharedLeases.get(now, leaseKey(""));
        }
        if (lease == null || !lease.allocation.resolved) {
            return;
        }
        if (!params.containsKey("vids")) {
            lease.allocation.snapshot.fill(params);
        }
        if (!TelemetryUtils.hasValue(params.get("media_id")) && !lease.mediaId.isEmpty()) {
            params.put("media_id", lease.mediaId);
        }
        if (!TelemetryUtils.hasValue(params.get("adn_did")) && !lease.deviceId.isEmpty()) {
            params.put("adn_did", lease.deviceId);
        }
    }
}
