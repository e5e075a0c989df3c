/*
 * Turns a response from the sync, policy or identity thrift service into one holder that has
 * getters but no setters. Each static factory creates an empty instance and fills only the fields
 * its service provides, wrapping each non-null value in a local type or converting it with a
 * private helper. Fields that belong to the other services stay null. Callers therefore read the
 * getters that match the factory that built the object, and treat null as "absent from the
 * response".
 */
package com.calroto.transport.errors;

import com.calroto.transport.thrift.identity.IdentityUpdatesResponse;
import com.calroto.transport.thrift.identity.Presence;
import com.calroto.transport.thrift.sync.Content;
import com.calroto.transport.thrift.sync.Event;
import com.calroto.transport.thrift.sync.Response;
import com.calroto.transport.thrift.sync.Stream;
import com.calroto.transport.thrift.sync.StreamMetadata;
import com.calroto.transport.thrift.sync.SyncUserMutation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A model class to hold a thrift response
 */
public class ThriftResponse {

    /**
     * Set by every factory. The policy and identity factories leave it null when the response has
     * no error code, while the sync factory always passes its code through
     * TransportError.fromErrorCode.
     */
    private TransportError transportError;
    private SyncEvent event;
    private List<SyncEvent> events;
    private Envelope stream;
    private List<Envelope> streams;
    /**
     * Holds the same object as the sync response rather than a wrapper, so later changes to either
     * one are visible in both.
     */
    private StreamMetadata streamMetadata;
    /**
     * Uses the same keys as the policy response, with each Long value turned into a Date read as
     * milliseconds since the epoch.
     */
    private Map<String, Date> blocklist;
    /**
     * Holds the sync response's own contents set, not a copy of it.
     */
    private Set<Content> contentSet;
    private Change syncUserMutation;
    private List<Change> syncUserMutations;
    private IdentityUpdatesResponse identityUpdatesResponses;
    private Presence presence;
    private List<Presence> presences;

    public TransportError getTransportError() {
        return transportError;
    }

    public SyncEvent getEvent() {
        return event;
    }


    /**
     * Returns the internal list itself, so a caller who modifies it also changes this response.
     */
    public List<SyncEvent> getEvents() {
        return events;
    }

    public Envelope getStream() {
        return stream;
    }

    public List<Envelope> getStreams() {
        return streams;
    }

    public StreamMetadata getStreamMetadata() {
        return streamMetadata;
    }

    public Map<String, Date> getBlocklist() {
        return blocklist;
    }

    public Set<Content> getContentSet() {
        return contentSet;
    }

    public Change getSyncUserMutation() {
        return syncUserMutation;
    }

    public List<Change> getSyncUserMutations() {
        return syncUserMutations;
    }

    public IdentityUpdatesResponse getIdentityUpdatesResponses() {
        return identityUpdatesResponses;
    }

    public Presence getPresence() {
        return presence;
    }

    public List<Presence> getPresences() {
        return presences;
    }

    /**
     * Wraps each Stream in an Envelope, in the set's iteration order. An empty set yields an empty
     * list.
     */
    private static List<Envelope> toStreams(Set<Stream> streams) {
        List<Envelope> synaEvents = new ArrayList<>();
        for (Stream stream : streams) {
            synaEvents.add(new Envelope(stream));
        }
        return synaEvents;
    }

    /**
     * Looks each value up again by key. For example, 86400000 becomes a Date one day after the
     * epoch, and 0 becomes the epoch itself.
     */
    private static Map<String, Date> toBlocklist(Map<String, Long> blockList) {
        Map<String, Date> blocklist = new HashMap<String, Date>();
        for (String key : blockList.keySet()) {
            blocklist.put(key, new Date(blockList.get(key)));
        }
        return blocklist;
    }

    /**
     * Sizes the list to the set up front, so adding one Change per mutation never forces the list
     * to grow.
     */
    private static List<Change> toSyncUserMutations(Set<SyncUserMutation> syncUserMutations) {
        List<Change> changes = new ArrayList<>(syncUserMutations.size());
        for (SyncUserMutation syncUserMutation : syncUserMutations) {
            changes.add(new Change(syncUserMutation));
        }
        return changes;
    }

    /**
     * Fills only the sync fields, so blocklist, identityUpdatesResponses, presence and presences
     * stay null.
     */
    public static ThriftResponse fromSyncResponse(Response response) {
        ThriftResponse thriftResponse = new ThriftResponse();
        thriftResponse.transportError = TransportError.fromErrorCode(response.error);
        thriftResponse.event = response.event == null ? null : new SyncEvent(response.event);
        // Copies the list from toEvents once more into a new ArrayList, keeping the events in
        // their input order.
        thriftResponse.events = response.events == null ? null : new ArrayList<SyncEvent>(toEvents(response.events));
        thriftResponse.stream = response.stream == null ? null : new Envelope(response.stream);
        thriftResponse.streams = response.streams == null ? null : toStreams(response.streams);
        thriftResponse.streamMetadata = response.streamMetadata;
        thriftResponse.contentSet = response.contents;
        thriftResponse.syncUserMutation = response.syncUserMutation == null ? null : new Change(response.syncUserMutation);
        thriftResponse.syncUserMutations = response.syncUserMutations == null ? null : toSyncUserMutations(response.syncUserMutations);
        return thriftResponse;
    }

    /**
     * Fills only transportError and blocklist. A response without a blocklist leaves the field
     * null rather than empty.
     */
    public static ThriftResponse fromPolicyResponse(com.calroto.transport.thrift.policy.Response response) {
        ThriftResponse thriftResponse = new ThriftResponse();
        thriftResponse.transportError = response.error == null ? null : TransportError.fromErrorCode(response.error);
        thriftResponse.blocklist = response.getBlocklist() == null ? null : toBlocklist(response.getBlocklist());
        return thriftResponse;
    }

    /**
     * Fills the error, identity updates and presences fields. Each Presence, whether single or in
     * the list, is rebuilt through the Presence constructor instead of being shared with the
     * response.
     */
    public static ThriftResponse fromIdentityResponse(com.calroto.transport.thrift.identity.Response response) {
        ThriftResponse thriftResponse = new ThriftResponse();
        thriftResponse.transportError = response.error == null ? null : TransportError.fromErrorCode(response.error);
        thriftResponse.identityUpdatesResponses = response.identityUpdates == null ? null : new IdentityUpdatesResponse(response.getIdentityUpdates());
        thriftResponse.presence = response.presence == null ? null : new Presence(response.presence);
        thriftResponse.presences = response.presences == null ? null : new ArrayList<Presence>(toPresences(response.presences));
        return thriftResponse;
    }

    /**
     * Creates one SyncEvent per Event, in the same order as the input list.
     */
    private static List<SyncEvent> toEvents(List<Event> response1) {
        List<SyncEvent> syncEvents = new ArrayList<>(response1.size());
        for (Event sEvent : response1) {
            syncEvents.add(new SyncEvent(sEvent));
        }
        return syncEvents;
    }

    /**
     * Rebuilds each element through the Presence constructor and keeps the list order.
     */
    private static List<Presence> toPresences(List<Presence> presenceStreamList) {
        List<Presence> presence = new ArrayList<>(presenceStreamList.size());
        for (Presence presenceStream : presenceStreamList) {
            presence.add(new Presence(presenceStream));
        }
        return presence;
    }

    @Override
    public String toString() {
        // Lists every field, including null ones. Some labels carry an m prefix that the field
        // names lack.
        return "ThriftResponse{" +
                "mTransportError=" + transportError +
                ", event=" + event +
                ", events=" + events +
                ", stream=" + stream +
                ", streams=" + streams +
                ", streamMetadata=" + streamMetadata +
                ", blocklist=" + blocklist +
                ", contentSet=" + contentSet +
                ", syncUserMutation=" + syncUserMutation +
                ", syncUserMutations=" + syncUserMutations +
                ", mIdentityUpdatesResponses=" + identityUpdatesResponses +
                ", mPresence=" + presence +
                ", mPresences=" + presences +
                '}';
    }
}
