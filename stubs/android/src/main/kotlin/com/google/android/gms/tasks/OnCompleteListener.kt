// Stand-in for Google Play services' OnCompleteListener (Firebase can't be reached here).
package com.google.android.gms.tasks

fun interface OnCompleteListener<TResult> {
    fun onComplete(task: Task<TResult>)
}
