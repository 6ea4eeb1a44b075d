/*
 * Creates a ViewModel by reflection through the class's no-argument constructor. A missing,
 * inaccessible or non-instantiable constructor is wrapped in a RuntimeException naming the class,
 * and the cast fails if the instance is not a ViewModel.
 */
package app.finance.ui4

import androidx.lifecycle.ViewModel

fun createViewModel(modelClass: Class<*>): ViewModel {
    try {
        return modelClass.getDeclaredConstructor().newInstance() as ViewModel
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
}
