package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import de.ixvirex.rpdb.shared.models.SocketExecutionResponse;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

/**
 * The execution-response state of DetailsActivity: busy while it waits for the responses, the
 * execution's own response, an error flag, the responses of other clients received for it
 * (shown live) and those that came before the execution's response was known. working is on
 * while the execution request runs; dismiss is the action of the response view's button.
 */
public final class ActionPair {
    public final MutableState<Boolean> busy;
    public final MutableState<Boolean> working = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<SocketExecutionResponse> response = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<Boolean> error = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    public final SnapshotStateList<SocketExecutionResponse> received = new SnapshotStateList<>();
    public final CopyOnWriteArrayList<SocketExecutionResponse> pending = new CopyOnWriteArrayList<>();
    public final Function0 dismiss;

    public ActionPair(boolean busy, Function0 dismiss) {
        this.busy = SnapshotStateKt.mutableStateOf(busy, SnapshotStateKt.structuralEqualityPolicy());
        this.dismiss = dismiss;
    }
}
