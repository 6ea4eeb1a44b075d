package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

suspend fun loadBudgetState(viewModel: BudgetViewModel2, budgetId: Int, requestId: Long) {
        viewModel.reloadingState.value = true
        viewModel.messageState.value = null
        viewModel.loadBudgetLines(budgetId, requestId)
        // A newer request started while the lines loaded. Return without touching state;
        // reloadingState is left for that request to clear.
        if (!viewModel.requestSequencer.isCurrent(requestId)) return

        val budgetRes = viewModel.repository.getBudget(budgetId)
        when (budgetRes) {
            is APIResult.Success -> {
                // Check again after the getBudget suspension. Nothing below suspends until
                // getUnmatchedBudget, so these writes belong to the current request.
                if (!viewModel.requestSequencer.isCurrent(requestId)) return
                val response = budgetRes.data
                val lines = response.items
                viewModel.budgetLinesState.value = lines
                viewModel.totalBudgetState.value = response.allocation
                viewModel.totalSpentState.value = response.totalActual
                // This can go negative when spending exceeds allocation, e.g. 1000 - 1250 = -250.
                viewModel.remainingState.value = response.allocation - response.totalActual
                viewModel.countState.value = response.totalBudgetCodes
                viewModel.pendingCountState.value = response.unmatchedExpenseCount

                // 1. TRANSFORM FLAT LINES INTO CODES HIERARCHY
                val officialOrder = listOf("Pentadbiran", "Operasi Jabatan", "Misi dan Sokongan Komuniti", "Sinking Fund", "General Reserve")
                val completedLines = lines.map { line ->
                    val resolved = BudgetViewModel2.resolveAccountCategory(line.code)
                    // Only null fields are filled from the resolved code. Blank values are
                    // re-resolved during grouping below.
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
                
                // groupBy keeps the order in which categories first appear, so leftover categories
                // come out in line order.
                val groupedBudgetCategories = completedLines.groupBy { line ->
                    if (!line.category.isNullOrBlank()) line.category else BudgetViewModel2.resolveAccountCategory(line.code).first
                }.toMutableMap()
                
                val hierarchicalBudgetCategories = ArrayList<app.finance.viewmodel.HierarchicalBudgetCategory>()

                // Add official order first
                officialOrder.forEach { targetOrder ->
                    val categoryItems = groupedBudgetCategories[targetOrder]
                    if (categoryItems != null) {
                        // Subsections named in officialOrder sort first; the rest get 99 and,
                        // because the sort is stable, keep first-seen order.
                        val groupedSubItems = categoryItems.groupBy { line ->
                            if (!line.section.isNullOrBlank()) line.section else BudgetViewModel2.resolveAccountCategory(line.code).second
                        }.map { (subName, items) ->
                            app.finance.viewmodel.HierarchicalBudgetSubSection(
                                name = subName,
                                budgetCodesDisplay = "${items.size} budget codes",
                                totalAllocation = items.sumOf { it.amount },
                                totalActual = items.sumOf { it.displayActual },
                                codes = items
                            )
                        }.sortedBy { officialOrder.indexOf(it.name).let { idx -> if (idx == -1) 99 else idx } }
                        
                        hierarchicalBudgetCategories.add(app.finance.viewmodel.HierarchicalBudgetCategory(
                            name = targetOrder,
                            totalAllocation = categoryItems.sumOf { it.amount },
                            totalActual = categoryItems.sumOf { it.displayActual },
                            codes = categoryItems,
                            subsections = groupedSubItems
                        ))
                    }
                }
                
                // Add any remaining categories not in the official order
                groupedBudgetCategories.forEach { (catName, catItems) ->
                    if (catName !in officialOrder) {
                        // Categories outside officialOrder are appended after the official ones,
                        // built the same way.
                        val groupedSubItems = catItems.groupBy { line ->
                            if (!line.section.isNullOrBlank()) line.section else BudgetViewModel2.resolveAccountCategory(line.code).second
                        }.map { (subName, items) ->
                            app.finance.viewmodel.HierarchicalBudgetSubSection(
                                name = subName,
                                budgetCodesDisplay = "${items.size} budget codes",
                                totalAllocation = items.sumOf { it.amount },
                                totalActual = items.sumOf { it.displayActual },
                                codes = items
                            )
                        }.sortedBy { officialOrder.indexOf(it.name).let { idx -> if (idx == -1) 99 else idx } }

                        hierarchicalBudgetCategories.add(app.finance.viewmodel.HierarchicalBudgetCategory(
                            name = catName,
                            totalAllocation = catItems.sumOf { it.amount },
                            totalActual = catItems.sumOf { it.displayActual },
                            codes = catItems,
                            subsections = groupedSubItems
                        ))
                    }
                }
                
                viewModel.filteredLinesState.value = hierarchicalBudgetCategories

                // 2. LOAD UNMATCHED TRANSACTIONS IF NEEDED
                if (response.unmatchedExpenseCount > 0) {
                    // Fetched only when the count is positive; otherwise the list is cleared right
                    // away.
                    val unmatchedRes = viewModel.repository.getUnmatchedBudget(budgetId)
                    if (unmatchedRes is APIResult.Success) {
                        // Check again after the suspension, so a superseded request leaves
                        // categoriesState alone.
                        if (viewModel.requestSequencer.isCurrent(requestId)) {
                            viewModel.categoriesState.value = unmatchedRes.data.transactions
                        }
                    } else if (viewModel.requestSequencer.isCurrent(requestId)) {
                        viewModel.categoriesState.value = emptyList()
                    }
                } else {
                    viewModel.categoriesState.value = emptyList()
                }
            }
            is APIResult.Error -> {
                if (viewModel.requestSequencer.isCurrent(requestId)) {
                    viewModel.messageState.value = budgetRes.message
                }
            }
            is APIResult.NetworkError -> {
                if (viewModel.requestSequencer.isCurrent(requestId)) {
                    viewModel.messageState.value = "Network unavailable"
                }
            }
            is APIResult.Unauthorized -> {
                if (viewModel.requestSequencer.isCurrent(requestId)) {
                    viewModel.messageState.value = "Unauthorized"
                }
            }
        }
        // Only the current request clears the flag. A superseded one leaves it for the newer
        // request.
        if (viewModel.requestSequencer.isCurrent(requestId)) {
            viewModel.reloadingState.value = false
        }
    }
