/*
 * A logout reply type that adds nothing beyond what ResultResponse declares.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep

@Keep
class LogoutResponse : ResultResponse()
