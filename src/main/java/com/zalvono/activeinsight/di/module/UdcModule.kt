/*
 * Declares an empty Dagger module object with no bindings or included modules.
 */
package com.zalvono.activeinsight.di.module

import dagger.Module

@Module(
)
object UdcModule {
}
