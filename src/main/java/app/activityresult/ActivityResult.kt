/*
 * Registers an activity-result contract with the nearest ActivityResultRegistryOwner and returns a
 * launcher object that stays the same across recompositions. The contract and callback are wrapped
 * in updated state, so the latest ones are seen without rebuilding the launcher. Registration
 * happens in a DisposableEffect, and it is undone when the effect leaves composition or its keys
 * change.
 */
package app.activityresult

import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import java.util.UUID

@Composable
fun <I, O> rememberLauncherForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ManagedActivityResultLauncher<I, O> {
    val currentContract = rememberUpdatedState(contract)
    val currentOnResult = rememberUpdatedState(onResult)
    // The key is saved with the instance state, so the same key is used after recreation and the
    // registry can deliver a pending result to it.
    val key = rememberSaveable { UUID.randomUUID().toString() }
    // Throws IllegalStateException when no owner can be found.
    val owner = checkNotNull(LocalActivityResultRegistryOwner.current) {
        "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner"
        }
        .activityResultRegistry

    val realLauncher = remember { ActivityResultLauncherHolder<I>() }
    val returnedLauncher = remember { ManagedActivityResultLauncher(realLauncher, currentContract) }

    // Registers again whenever the registry, the key or the contract changes
    DisposableEffect(owner, key, contract) {
        // The callback reads currentOnResult when the result arrives, so a new onResult lambda
        // does not force re-registration.
        realLauncher.launcher = owner.register(key, contract) { currentOnResult.value(it) }
        onDispose {
            realLauncher.unregister()
        }
    }

    return returnedLauncher
}
