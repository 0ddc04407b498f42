// Stand-in for the Naver login SDK (not served by any registry): the callback a sign-in reports to.
package com.nhn.android.naverlogin

import android.os.Handler
import android.os.Looper

abstract class OAuthLoginHandler(looper: Looper) : Handler(looper) {
    abstract fun run(success: Boolean)
}
