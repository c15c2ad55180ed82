/*
 * Tests, under Robolectric, how the experiment manager holds plain and experiment events until an
 * EventDispatcher attaches and then passes them on, and how it records allocations for a request.
 * Dispatch is observed only in the log: the dispatched helper searches messages under the
 * TapAdEvents tag for the event's JSON "event" field, and freshManager builds a new singleton
 * before each test.
 */
package com.tapsdk.tapad

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ExperimentManagerTest {
    private lateinit var manager: ExperimentManager

    @Before
    fun freshManager() {
        // Clearing the singleton makes getInstance build a new manager, so events buffered or
        // queued by an earlier test can't change the counts asserted here.
        ExperimentManager.instance = null
        AppContextHolder.context = ApplicationProvider.getApplicationContext()
        manager = ExperimentManager.getInstance()
    }

    private fun dispatched(eventId: String) =
        ShadowLog.getLogsForTag("TapAdEvents").any { it.msg.contains("\"event\":\"$eventId\"") }

    @Test
    fun eventsWaitForTheDispatcherThenReachIt() {
        manager.track("a1b2c3d4", hashMapOf<String, Any>("track_id" to "t1"))
        assertEquals(1, manager.bufferedEvents.size)
        // With no dispatcher attached yet, the event stays in bufferedEvents and nothing reaches
        // the log.
        assertFalse(dispatched("a1b2c3d4"))
        // Attaching drains the buffer into the dispatcher; events tracked after that are logged at
        // once.
        EventDispatcher().attach(manager)
        assertTrue(manager.bufferedEvents.isEmpty())
        assertTrue(dispatched("a1b2c3d4"))
        manager.track("e5f6a7b8", null)
        assertTrue(dispatched("e5f6a7b8"))
        // Once disabled, track drops the event: it is not logged even with a dispatcher attached.
        manager.enabled = false
        manager.track("0badc0de", null)
        assertFalse(dispatched("0badc0de"))
    }

    @Test
    fun experimentEventsAreCheckedQueuedBoundedAndFlushed() {
        // The first map lacks event_id and event_time_ms, and the second lacks the time, so both
        // are refused.
        assertFalse(manager.dispatchExperimentEvent("306d9f00", hashMapOf<String, Any>()))
        assertFalse(manager.dispatchExperimentEvent("306d9f00", hashMapOf<String, Any>("event_id" to "x")))
        val event = hashMapOf<String, Any>("event_id" to "exp_1", "event_time_ms" to 5L)
        assertTrue(manager.dispatchExperimentEvent("306d9f00", event))
        assertEquals(1, manager.pendingCount.get())
        // One queued event plus 1023 more makes 1024, and the test expects the queue to be full
        // then, so the next enqueue returns false.
        repeat(1023) { manager.enqueuePending("306d9f00", event) }
        assertFalse(manager.enqueuePending("306d9f00", event))
        // Attaching flushes the queue, which brings pendingCount back to zero.
        EventDispatcher().attach(manager)
        assertEquals(0, manager.pendingCount.get())
        assertTrue(manager.pendingEvents.isEmpty())
        assertTrue(dispatched("306d9f00"))
    }

    @Test
    fun allocationsAreRecordedForTheRequestAndItsAliases() {
        val assignments = """[{"experiment_id":"e1","vid":"v1","assignment_unit":"device","product":"adn","feature_key":"popup"}]"""
        // A request id that is only a space is refused.
        assertFalse(manager.recordAllocation(" ", mapOf(), null, 9L, null, "d"))
        assertTrue(manager.recordAllocation("req-1", mapOf("experiment_assignments" to assignments, "k" to "v"), listOf("alias-1"), 9L, null, "did"))
        val allocation = manager.getAllocation("req-1")
        assertTrue(allocation.resolved)
        assertEquals("v1", allocation.snapshot.assignments[0].vid)
        // The alias gives back the very same allocation object, not an equal copy.
        assertSame(allocation, manager.getAllocation("alias-1"))
        // Assignments that don't parse as JSON make the whole record fail.
        assertFalse(manager.recordAllocation("req-3", mapOf("experiment_assignments" to "not json"), null, 9L, null, "did"))
    }
}
