/*
 * Builds a single Koin module that registers nine view models with Koin's viewModel factory, so a
 * screen asking through by viewModel() gets an instance held by its own ViewModelStore. getModules
 * has an expression body, so every call builds a fresh list and module.
 */
package app

import app.model.BusyViewModel
import app.model.ExpandViewModel
import app.model.HistoryViewModel
import app.model.InstalledAppsViewModel
import app.model.KeywordViewModel
import app.model.SwitchViewModel
import app.model.TimerViewModel
import app.model.TypeViewModel
import app.viewmodel.home.HomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** The Koin modules startKoin loads: every view model the screens take with by viewModel(). */
object AdConfig {
    fun getModules(): List<Module> = listOf(module {
        viewModel { ExpandViewModel() }
        viewModel { TimerViewModel() }
        viewModel { TypeViewModel() }
        viewModel { HistoryViewModel() }
        viewModel { BusyViewModel() }
        viewModel { KeywordViewModel() }
        viewModel { SwitchViewModel() }
        viewModel { InstalledAppsViewModel() }
        viewModel { HomeViewModel() }
    })
}
