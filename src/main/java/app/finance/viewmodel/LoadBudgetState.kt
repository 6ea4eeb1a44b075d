/*
 * Loads one year's budget into the view model's state and builds the category and section tree the
 * screen shows. Each call carries a requestId, and requestTracker is checked after every
 * suspending call, so a superseded load writes nothing more and leaves the loading flag to the
 * newer request. On success the totals are published, lines are grouped into categories in a fixed
 * order with any others after them, and unmatched expenses are fetched only when the summary
 * reports some.
 */
package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

suspend fun loadBudgetState(viewModel: ChurchBudgetViewModel, year: Int, requestId: Long) {
        viewModel._isLoading.value = true
        viewModel._errorMessage.value = null
        viewModel.loadBudgetLines(year, requestId)
        // A newer request started while the lines loaded. Return without touching state;
        // the loading flag is left for that request to clear.
        if (!viewModel.requestTracker.isCurrent(requestId)) return

        // This is the second suspending call, so currency is rechecked on every branch, since
        // another request may have started while it ran.
        val budgetRes = viewModel.repository.getBudget(year)
        when (budgetRes) {
            is APIResult.Success -> {
                if (!viewModel.requestTracker.isCurrent(requestId)) return
                val response = budgetRes.data
                val lines = response.items
                viewModel._items.value = lines
                viewModel._totalBudget.value = response.allocation
                viewModel._totalActual.value = response.totalActual
                // The balance is derived rather than read: an allocation of 10000 with an actual
                // of 7500 gives 2500, and overspending gives a negative balance.
                viewModel._totalBalance.value = response.allocation - response.totalActual
                viewModel._lineCount.value = response.totalBudgetCodes
                viewModel._unmatchedCount.value = response.unmatchedExpenseCount

                // 1. TRANSFORM FLAT LINES INTO CODES HIERARCHY
                val officialOrder = listOf("Pentadbiran", "Operasi Jabatan", "Misi dan Sokongan Komuniti", "Sinking Fund", "General Reserve")
                val completedLines = lines.map { line ->
                    val resolved = ChurchBudgetViewModel.resolveAccountCategory(line.code)
                    // Only lines missing a category or section are copied. The elvis operators
                    // fill nulls from resolveAccountCategory, but a blank non-null value is kept
                    // and handled again at grouping.
                    if (line.category.isNullOrBlank() || line.section.isNullOrBlank()) {
                        line.copy(
                            category = line.category ?: resolved.first,
                            section = line.section ?: resolved.second,
                            subsection = line.subsection ?: resolved.third
                        )
                    } else {
                        line
                    }
                }
                
                // The key falls back to the resolved category when the stored one is blank.
                // groupBy keeps first-seen order, which sets the order of categories outside the
                // official list.
                val groupedBudgetCategories = completedLines.groupBy { line ->
                    if (!line.category.isNullOrBlank()) line.category else ChurchBudgetViewModel.resolveAccountCategory(line.code).first
                }.toMutableMap()
                
                val hierarchicalBudgetCategories = ArrayList<app.finance.viewmodel.HierarchicalBudgetCategory>()

                // Add official order first
                officialOrder.forEach { targetOrder ->
                    val categoryItems = groupedBudgetCategories[targetOrder]
                    // Official categories with no lines are skipped, so the tree holds only
                    // categories that have data, in list order.
                    if (categoryItems != null) {
                        // Section names are looked up in officialOrder, and any name not found
                        // gets 99. Because the sort is stable, such sections keep their grouping
                        // order after any that match.
                        val groupedSubItems = categoryItems.groupBy { line ->
                            if (!line.section.isNullOrBlank()) line.section else ChurchBudgetViewModel.resolveAccountCategory(line.code).second
                        }.map { (subName, items) ->
                            app.finance.viewmodel.HierarchicalBudgetSubSection(
                                name = subName,
                                codeCountText = "${items.size} budget codes",
                                budgetAmount = items.sumOf { it.amount },
                                actualAmount = items.sumOf { it.displayActual },
                                lineItems = items
                            )
                        }.sortedBy { officialOrder.indexOf(it.name).let { idx -> if (idx == -1) 99 else idx } }
                        
                        // Category totals sum amount and displayActual over all its lines, so they
                        // equal the sums of its subsections.
                        hierarchicalBudgetCategories.add(app.finance.viewmodel.HierarchicalBudgetCategory(
                            name = targetOrder,
                            totalBudget = categoryItems.sumOf { it.amount },
                            totalActual = categoryItems.sumOf { it.displayActual },
                            items = categoryItems,
                            subSections = groupedSubItems
                        ))
                    }
                }
                
                // Add any remaining categories not in the official order
                groupedBudgetCategories.forEach { (catName, catItems) ->
                    if (catName !in officialOrder) {
                        // This uses the same section grouping and sort, applied to the leftover
                        // categories, which are appended after the official ones.
                        val groupedSubItems = catItems.groupBy { line ->
                            if (!line.section.isNullOrBlank()) line.section else ChurchBudgetViewModel.resolveAccountCategory(line.code).second
                        }.map { (subName, items) ->
                            app.finance.viewmodel.HierarchicalBudgetSubSection(
                                name = subName,
                                codeCountText = "${items.size} budget codes",
                                budgetAmount = items.sumOf { it.amount },
                                actualAmount = items.sumOf { it.displayActual },
                                lineItems = items
                            )
                        }.sortedBy { officialOrder.indexOf(it.name).let { idx -> if (idx == -1) 99 else idx } }

                        hierarchicalBudgetCategories.add(app.finance.viewmodel.HierarchicalBudgetCategory(
                            name = catName,
                            totalBudget = catItems.sumOf { it.amount },
                            totalActual = catItems.sumOf { it.displayActual },
                            items = catItems,
                            subSections = groupedSubItems
                        ))
                    }
                }
                
                // The tree is published in one assignment after it is fully built, so observers
                // never see a partial list.
                viewModel._groups.value = hierarchicalBudgetCategories

                // 2. LOAD UNMATCHED TRANSACTIONS IF NEEDED
                if (response.unmatchedExpenseCount > 0) {
                    // A failed fetch for a still-current request clears the list rather than
                    // keeping earlier rows.
                    val unmatchedRes = viewModel.repository.getUnmatchedBudget(year)
                    if (unmatchedRes is APIResult.Success) {
                        if (viewModel.requestTracker.isCurrent(requestId)) {
                            viewModel._unmatchedTransactions.value = unmatchedRes.data.transactions
                        }
                    } else if (viewModel.requestTracker.isCurrent(requestId)) {
                        viewModel._unmatchedTransactions.value = emptyList()
                    }
                } else {
                    // No suspension lies between the currency check in this branch and this write,
                    // so it belongs to the current request.
                    viewModel._unmatchedTransactions.value = emptyList()
                }
            }
            is APIResult.Error -> {
                // The error branches only set a message; items, totals and groups keep their
                // earlier values.
                if (viewModel.requestTracker.isCurrent(requestId)) {
                    viewModel._errorMessage.value = budgetRes.message
                }
            }
            is APIResult.NetworkError -> {
                if (viewModel.requestTracker.isCurrent(requestId)) {
                    viewModel._errorMessage.value = "Network unavailable"
                }
            }
            is APIResult.Unauthorized -> {
                if (viewModel.requestTracker.isCurrent(requestId)) {
                    viewModel._errorMessage.value = "Unauthorized"
                }
            }
        }
        // This is also reached after errors; a stale request leaves the flag for the newer one to
        // clear.
        if (viewModel.requestTracker.isCurrent(requestId)) {
            viewModel._isLoading.value = false
        }
    }
