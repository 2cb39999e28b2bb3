package ch.rum.stube.feature.todo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Zwischengespeicherte Composable-Lambdas für TodoListScreen, damit sie nicht
 * bei jeder Recomposition neu erzeugt werden.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$TodoListScreenKt` {
    /**
     * The number is a fixed key for this lambda, and false means it is not tracked, so it never
     * recomposes on its own.
     */
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-2017510130, false, `ComposableSingletons$TodoListScreenKt$1`.INSTANCE)
            as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_2: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(516217781, false, `ComposableSingletons$TodoListScreenKt$2`.INSTANCE)
            as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * This one has no scope receiver; it takes only the Composer and the Int flags.
     */
    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-2146975619, false, `ComposableSingletons$TodoListScreenKt$3`.INSTANCE)
            as Function2<Composer, Int, Unit>
}
