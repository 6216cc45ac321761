/*
 * Reads an app instance id from the instance that a bridge supplies, blocking the calling thread
 * until that instance's task reports success or failure.
 */
package com.unity3d.ads.core.data.datasource

import android.content.Context
import com.unity3d.services.core.fid.FIdStaticBridge
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AndroidFIdDataSource(
    private val context: Context
) : FIdDataSource {
    private var bridge: FIdStaticBridge = FIdStaticBridge()

    override fun invoke(): String? {
            // Any exception thrown inside, including a task failure resumed into the coroutine, is
            // turned into a null result instead of propagating.
            return runCatching {
                // If getInstance returns null, invoke returns null without blocking.
                bridge.getInstance(context)?.appInstanceId?.let { task ->
                    // Blocks until the app instance id task succeeds or fails
                    runBlocking {
                        suspendCoroutine<String?> { cont ->
                            task.addOnSuccessListener { result ->
                                cont.resume(result)
                            }
                            task.addOnFailureListener { exception ->
                                cont.resumeWithException(exception)
                            }
                        }
                    }
                }
            }.getOrNull()
    }
}
