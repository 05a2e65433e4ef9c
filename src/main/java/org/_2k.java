package org;

// The hook set whose every hook is a no-op: CallEvents.NONE.
final class _2k extends CallEvents {
}
