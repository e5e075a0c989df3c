/*
 * Checks mapping code that needs no network. HTTP statuses map to ResponseCode and
 * ResponseCategory, and the sync, policy and identity error enums map to TransportErrorCode.
 * ThriftResponse is built from each service's response. Each response is filled by hand with an
 * error and one item per collection, and the tests read back what ThriftResponse exposes.
 */
package com.calroto.transport.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.UUID;

import org.junit.Test;

import com.calroto.transport.thrift.identity.IdentityUpdatesResponse;
import com.calroto.transport.thrift.identity.Presence;
import com.calroto.transport.thrift.identity.Status;
import com.calroto.transport.thrift.sync.ErrorCode;
import com.calroto.transport.thrift.sync.Event;
import com.calroto.transport.thrift.sync.Response;
import com.calroto.transport.thrift.sync.Stream;
import com.calroto.transport.thrift.sync.SyncUserMutation;

public class TransportErrorsTest {
    @Test
    public void httpStatusesAreClassified() {
        assertEquals(ResponseCode.OK, ResponseCode.fromHttpStatus(200));
        // 206 has no code asserted here, yet it falls in SUCCESS.
        assertEquals(ResponseCategory.SUCCESS, ResponseCode.fromHttpStatus(206).category);
        assertEquals(ResponseCode.ENHANCE_YOUR_CALM, ResponseCode.fromHttpStatus(420));
        assertEquals(ResponseCategory.RECOVERABLE_CLIENT, ResponseCode.fromHttpStatus(420).category);
        assertEquals(ResponseCode.UNEXPECTED_4xx, ResponseCode.fromHttpStatus(418));
        // The category alone does not give the ErrorType: TransportClientTest expects a 401 to
        // reach its callback as RETRYABLE_CHALLENGE.
        assertEquals(ResponseCategory.UNRECOVERABLE_SPECIFIED, ResponseCode.fromHttpStatus(401).category);
        assertEquals(ResponseCategory.RECOVERABLE_SERVER, ResponseCode.fromHttpStatus(502).category);
        assertEquals(ResponseCode.UNEXPECTED_3xx, ResponseCode.fromHttpStatus(302));
        // Statuses below 100 and from 600 up, as checked with 99 and 600, give UNKNOWN.
        assertEquals(ResponseCode.UNKNOWN, ResponseCode.fromHttpStatus(99));
        assertEquals(ResponseCode.UNKNOWN, ResponseCode.fromHttpStatus(600));
    }

    @Test
    public void serviceErrorCodesMapToTransportCodes() {
        assertEquals(TransportErrorCode.STREAM_NOT_FOUND, TransportErrorCode.fromSyncErrorCode(ErrorCode.STREAM_NOT_FOUND));
        // Names need not match: CLIENT_ID_MALFORMED becomes CLIENT_ID_REQUIRED.
        assertEquals(TransportErrorCode.CLIENT_ID_REQUIRED, TransportErrorCode.fromSyncErrorCode(ErrorCode.CLIENT_ID_MALFORMED));
        // A code with no transport counterpart gives null, and so does null itself.
        assertNull(TransportErrorCode.fromSyncErrorCode(ErrorCode.NONCE_LIMIT));
        assertNull(TransportErrorCode.fromSyncErrorCode(null));
        // The policy and identity enums carry POLICY_ and AT_ prefixes, which the transport codes
        // drop.
        assertEquals(TransportErrorCode.REQUEST_TIMEOUT, TransportErrorCode.fromPolicyErrorCode(
                com.calroto.transport.thrift.policy.ErrorCode.POLICY_REQUEST_TIMEOUT));
        assertEquals(TransportErrorCode.IDENTITY_DOES_NOT_EXIST, TransportErrorCode.fromIdentityErrorCode(
                com.calroto.transport.thrift.identity.ErrorCode.AT_IDENTITY_DOES_NOT_EXIST));
        assertEquals(TransportErrorCode.SERVICE_UNAVAILABLE, TransportErrorCode.fromIdentityErrorCode(
                com.calroto.transport.thrift.identity.ErrorCode.AT_SERVICE_UNAVAILABLE));
    }

    @Test
    public void syncResponseBecomesEventsEnvelopesAndChanges() {
        UUID clientId = UUID.randomUUID();
        Event event = new Event();
        event.setSeq(4);
        SyncEvent withId = new SyncEvent();
        withId.setClientId(clientId);
        Stream stream = new Stream();
        stream.streamId = ByteBuffer.wrap(new byte[] { 1, 2 });
        SyncUserMutation mutation = new SyncUserMutation();
        mutation.setSeq(9);
        Response response = new Response();
        response.error = ErrorCode.CONFLICT;
        // The list mixes a plain Event with a SyncEvent, so the conversion is checked for both
        // kinds.
        response.events = Arrays.asList(event, withId);
        response.streams = new HashSet<>(Collections.singletonList(stream));
        response.syncUserMutations = new HashSet<>(Collections.singletonList(mutation));

        ThriftResponse result = ThriftResponse.fromSyncResponse(response);

        assertEquals(TransportErrorCode.CONFLICT, result.getTransportError().getCode());
        assertEquals(2, result.getEvents().size());
        // Order is kept; the plain Event comes back with seq 4 and no client id, and the SyncEvent
        // keeps its own.
        assertEquals(4, result.getEvents().get(0).getSeq());
        assertNull(result.getEvents().get(0).getClientId());
        assertEquals(clientId, result.getEvents().get(1).getClientId());
        // Sets in the response come back as lists; with one element the order is not in question.
        assertEquals(stream, result.getStreams().get(0));
        assertEquals(9, result.getSyncUserMutations().get(0).getSeq());
        // A sync response fills only the sync getters, so the single event and the blocklist stay
        // null.
        assertNull(result.getEvent());
        assertNull(result.getBlocklist());
    }

    @Test
    public void policyAndIdentityResponsesBecomeBlocklistAndPresences() {
        com.calroto.transport.thrift.policy.Response policy = new com.calroto.transport.thrift.policy.Response();
        // The long is taken as milliseconds, so 1500 becomes new Date(1500).
        policy.blocklist = Collections.singletonMap("user-1", 1500L);
        ThriftResponse blocked = ThriftResponse.fromPolicyResponse(policy);
        // No error was set, so there is no transport error.
        assertNull(blocked.getTransportError());
        assertEquals(new Date(1500), blocked.getBlocklist().get("user-1"));

        Presence presence = new Presence();
        presence.userId = "user-2";
        presence.setStatus(Status.AWAY);
        com.calroto.transport.thrift.identity.Response identity = new com.calroto.transport.thrift.identity.Response();
        identity.error = com.calroto.transport.thrift.identity.ErrorCode.AT_REQUIRED_FIELD_EMPTY;
        identity.presences = Collections.singletonList(presence);
        identity.identityUpdates = new IdentityUpdatesResponse();
        ThriftResponse result = ThriftResponse.fromIdentityResponse(identity);
        assertEquals(TransportErrorCode.REQUIRED_FIELD_EMPTY, result.getTransportError().getCode());
        assertEquals(presence, result.getPresences().get(0));
        assertEquals(Status.AWAY, result.getPresences().get(0).getStatus());
        // The identity updates object passes through; the single presence getter stays null when
        // only the list is set.
        assertEquals(identity.identityUpdates, result.getIdentityUpdatesResponses());
        assertNull(result.getPresence());
    }
}
