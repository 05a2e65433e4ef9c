package org;

// Unchecked failure that ListFactory catches and passes on unchanged.
final class ListError extends RuntimeException {
}
