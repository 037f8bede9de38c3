/*
 * Starts coroutines so that they can be cancelled before their first step. Each public method
 * turns a suspend block, or a continuation that already exists, into a continuation wrapped by its
 * interceptor, then resumes it once with Unit through resumeCancellableWith. Any Throwable raised
 * while creating, intercepting or resuming goes through resumeWithException, which first fails the
 * completion continuation and then rethrows the same throwable to the caller.
 */
package coroutines;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public abstract class CoroutineStarter {
    /**
     * Throws e unchanged as an unchecked exception: the cast to the type variable T is erased at
     * runtime, so checked exceptions pass through without being wrapped or declared. The
     * RuntimeException return type only lets callers write throw rethrow(e); the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * The order matters: completion is resumed with a failed Result carrying e before e is
     * rethrown, so whoever waits on completion learns of the failure even though the caller also
     * receives the exception.
     */
    private static final void resumeWithException(Continuation completion, Throwable e) {
        Result.Companion companion = Result.Companion;
        completion.resumeWith(ResultKt.createFailure(e));
        throw rethrow(e);
    }

    public static final void startCoroutineCancellable(Function1 suspendBlock, Continuation completion) {
        try {
            Continuation receiver = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(suspendBlock, completion));
            Result.Companion companion = Result.Companion;
            // No cancellation handler: null is the third argument's default.
            DispatchedContinuationKt.resumeCancellableWith(
                    receiver,
                    Unit.INSTANCE,
                    null
            );
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    /**
     * Works like startCoroutineCancellable, but the block also receives obj as its receiver, and
     * suspendBlock goes into resumeCancellableWith's third argument, the slot the other two
     * methods fill with null.
     */
    public static final void startCoroutineCancellableWithReceiver(Function2 suspendReceiverBlock, Object obj, Continuation completion, Function1 suspendBlock) {
        try {
            Continuation receiver = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(suspendReceiverBlock, obj, completion));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(
                    receiver,
                    Unit.INSTANCE,
                    suspendBlock
            );
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    /**
     * Resumes a continuation that already exists instead of building one; completion is used only
     * to report a failure.
     */
    public static final void resumeCancellable(Continuation continuation, Continuation completion) {
        try {
            Continuation receiver = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(
                    receiver,
                    Unit.INSTANCE,
                    null
            );
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    /**
     * Overload that takes a bit mask i: when the bit with value 4 is set, suspendBlock is replaced
     * by null before delegating, otherwise it is passed through. For example i = 4 gives null and
     * i = 0 keeps the given block.
     */
    public static /* synthetic */ void startCoroutineCancellableWithReceiver(
            Function2 suspendReceiverBlock,
            Object obj,
            Continuation completion,
            Function1 suspendBlock,
            int i,
            Object obj2
    ) {
        startCoroutineCancellableWithReceiver(
                suspendReceiverBlock,
                obj,
                completion,
                (i & 4) != 0 ? null : suspendBlock
        );
    }
}
