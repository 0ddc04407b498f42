/*
 * Stands for a result with no fields beyond those of ResultResponse.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep

@Keep
class EmptyResponse : ResultResponse()
