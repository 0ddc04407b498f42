/*
 * A marker base that adds nothing to DisposableViewModel.
 */
package net.sysalin.smartlearning.ui.base

abstract class BaseViewModel : DisposableViewModel()
