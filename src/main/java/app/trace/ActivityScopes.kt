@file:JvmName("ActivityScopes")

package app.trace

import android.content.ComponentCallbacks
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.viewmodel.resolveViewModel
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.measureTime
import okhttp3.internal.concurrent.TaskRunner
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * 스코프 이름, 메시지, 트레이스 이름을 로깅.
 * @receiver Trace
 * @param scope TraceScope
 * @param percentage String
 */
internal fun Trace.logTrace(scope: TraceScope, percentage: String) {
    // The percentage is left-justified to 22 characters so trace names line up.
    TaskRunner.logger.fine("${scope.name} ${"%-22s".format(percentage)}: $name")
}

/**
 * trace 시간을 출력하기 위한 함수
 * @receiver Long
 * @return String
 */
internal fun Long.formatDuration(): String {
    // Values round to the nearest unit, with halves rounded away from zero. Each bound sits 500
    // below the next unit, so 999,600 ns prints "1 ms", not "1000 µs". Negative values subtract
    // the half instead, because integer division truncates toward zero.
    val value = when {
        this <= -999500000 -> "${(this - 500000000) / 1000000000} s "
        this <= -999500 -> "${(this - 500000) / 1000000} ms"
        this <= 0 -> "${(this - 500) / 1000} \u00b5s"
        this < 999500 -> "${(this + 500) / 1000} \u00b5s"
        this < 999500000 -> "${(this + 500000) / 1000000} ms"
        else -> "${(this + 500000000) / 1000000000} s "
    }
    // The result is right-aligned to six characters.
    return "%6s".format(value)
}

/**
 * Koin 인스턴스가 있는 경우 접근.
 * @receiver ComponentCallbacks
 * @see Koin
 * @return Koin
 */
internal fun ComponentCallbacks.getKoinInstance(): Koin {
    // A KoinComponent's own container takes priority. Otherwise the global one must already be
    // started, or this throws IllegalStateException.
    return if (this is KoinComponent) {
        getKoin()
    } else {
        GlobalContext.getOrNull()
            ?: error("KoinApplication has not been started")
    }
}

/**
 * Koin 인스턴스에서 ViewModel을 가져온다.
 * @receiver Fragment
 * @return T
 */
fun <T : ViewModel> Fragment.viewModelOf(
    qualifier: Qualifier?,
    state: (() -> Bundle)?,
    viewModelStoreOwner: () -> ViewModelOwner,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?
): T {
    return getKoinInstance().resolveViewModel(qualifier, state, viewModelStoreOwner, clazz, parameters)
}

/**
 * 실행할 함수를 매개 변수로 받아서 소요시간(밀리초)을 측정
 * @param block Function0<Unit> 실제로 실행할 요소
 * @see TimeUnit
 * @see Double
 * @return Double
 */
@OptIn(ExperimentalTime::class)
inline fun measureMillis(block: () -> Unit): Double {
    return measureTime(block).toDouble(DurationUnit.MILLISECONDS)
}
