package com.xmiles.tool.base.viewmodel

import androidx.lifecycle.ViewModel

/** The view models' base. */
abstract class AbstractViewModel : ViewModel()
