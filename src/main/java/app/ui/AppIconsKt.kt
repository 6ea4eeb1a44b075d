package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Holds the icon after the first call so later calls return the same instance.
 */
private var _add: ImageVector? = null

/**
 * The filled "add" icon, built once and cached.
 */
fun addIcon(): ImageVector {
    // A cached icon returns here before any path is built, so the rest of the function runs only
    // when nothing is cached yet.
    _add?.let { return it }
    val builder = ImageVector.Builder(
        name = "Filled.Add",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    )
    val fill = SolidColor(Color.Black)
    val path = PathBuilder()
    // The path traces the plus outline in one pass, starting at the right arm. Each bar is 2 units
    // thick and spans 5 to 19 in the 24-unit viewport.
    path.moveTo(19.0f, 13.0f)
    path.horizontalLineToRelative(-6.0f)
    path.verticalLineToRelative(6.0f)
    path.horizontalLineToRelative(-2.0f)
    path.verticalLineToRelative(-6.0f)
    path.horizontalLineTo(5.0f)
    path.verticalLineToRelative(-2.0f)
    path.horizontalLineToRelative(6.0f)
    path.verticalLineTo(5.0f)
    path.horizontalLineToRelative(2.0f)
    path.verticalLineToRelative(6.0f)
    path.horizontalLineToRelative(6.0f)
    path.verticalLineToRelative(2.0f)
    path.close()
    // The plus is one closed outline with no inner subpath, so the fill type does not change what
    // gets filled.
    builder.addPath(pathData = path.nodes, pathFillType = DefaultFillType, fill = fill)
    // The icon is cached only after build returns, so a failed build stores nothing and the next
    // call tries again.
    return builder.build().also { _add = it }
}

/**
 * Maps a UI text to its string resource ID, or null when there is none.
 */
fun getStringResId(value: String): Int? {
    return when (value) {
        "Serving rota and team assignments." -> 2131695427
        "Join a church" -> 2131695512
        "CHURCH NAME" -> 2131695319
        "Reset to Church Defaults" -> 2131695416
        "Total spending" -> 2131695449
        "Your name" -> 2131695466
        "CONTACT & PERSONAL" -> 2131695325
        "Transfers in" -> 2131695450
        "Needed" -> 2131695387
        "Income, spending and giving" -> 2131695365
        "Instalment plans" -> 2131695368
        "Request to join an available department or group." -> 2131695412
        "Order of Service Items" -> 2131695398
        "Motion/resolution title, proposer, decision, status." -> 2131695384
        "Expected" -> 2131695346
        "AGM YEAR" -> 2131695289
        "Mark an existing person as church staff for payroll." -> 2131695376
        "Savings added" -> 2131695422
        "Payroll period" -> 2131695404
        "Department Fund claims" -> 2131695282
        "Average monthly spending" -> 2131695300
        "Voided" -> 2131695459
        "Lock and unlock financial periods." -> 2131695373
        "Hide phone numbers in directory" -> 2131695361
        "Columns" -> 2131695321
        "Assigned PIC" -> 2131695298
        "Save permissions" -> 2131695421
        "Financial Periods" -> 2131695351
        "Cash Left" -> 2131695307
        "Upcoming events" -> 2131695452
        "Cash Remaining" -> 2131695308
        "FOLLOW-UPS" -> 2131695353
        "What the charges were for" -> 2131695463
        "HOUSEHOLD & FAMILY" -> 2131695362
        "Withdrawn" -> 2131695464
        "MINISTRY & LEADERSHIP ASSIGNMENTS" -> 2131695382
        "Positions, candidates, election results." -> 2131695407
        "Marital Status" -> 2131695375
        "PENDING PETTY" -> 2131695406
        "Employee name" -> 2131695339
        "VENUE / LOCATION" -> 2131695458
        "Submit and track ministry proposals." -> 2131695436
        "Scan for event check-in" -> 2131695514
        "RESET CODE" -> 2131695415
        "Transfers out" -> 2131695451
        "A community feed for blessings and prayer requests is on its way. It will open once reporting, blocking and moderation tools are in place." -> 2131695286
        "Annual financial report, income/expense summary." -> 2131695295
        "No Vacancies" -> 2131695394
        "No church-wide attendance reports yet." -> 2131695390
        "Imported Content \u2014 Review Required" -> 2131695364
        "Evaluation Status" -> 2131695344
        "Import statement" -> 2131695510
        "Net worth (12 months)" -> 2131695388
        "All months" -> 2131695290
        "Categorize" -> 2131695504
        "Date of birth (YYYY-MM-DD)" -> 2131695328
        "Scripture \u2192 Observation \u2192 Application \u2192 Prayer" -> 2131695424
        "Department Funds" -> 2131695330
        "Chapter Study" -> 2131695309
        "Encrypted backup" -> 2131695340
        "Paste code or link from email" -> 2131695400
        "Sooner by" -> 2131695430
        "Use an invite code or scan your church's QR" -> 2131695453
        "Employee deductions / contributions" -> 2131695338
        "BUDGET BREAKDOWN" -> 2131695304
        "Take attendance for department and cell group meetings." -> 2131695437
        "Open Care" -> 2131695396
        "MelvaZa Communications" -> 2131695505
        "Rota Summary" -> 2131695420
        "No Cross-Releases" -> 2131695391
        "Total Assets" -> 2131695442
        "CHURCH CONTACT EMAIL" -> 2131695314
        "Due now" -> 2131695335
        "CHURCH CONTACT PHONE" -> 2131695315
        "Enter your username or email" -> 2131695342
        "Total Credit" -> 2131695443
        "Total Liabilities & Equity" -> 2131695447
        "Total Debit" -> 2131695444
        "Bills due" -> 2131695303
        "There are no cross-department volunteer release requests." -> 2131695439
        "Character Study" -> 2131695310
        "Requests" -> 2131695413
        "No Slots for This Sunday" -> 2131695393
        "Topic Study" -> 2131695441
        "Explore Scripture around a biblical topic" -> 2131695349
        "Previous imports" -> 2131695408
        "No matching requests" -> 2131695392
        "Study Scripture with guided tools" -> 2131695434
        "All serving slots are currently fully staffed!" -> 2131695292
        "Department Money Withdrawals" -> 2131695284
        "Statement" -> 2131695432
        "Every expense has a category." -> 2131695345
        "Date of Birth" -> 2131695327
        "Gaps" -> 2131695355
        "Owed" -> 2131695399
        "Alloc Left" -> 2131695293
        "Bills" -> 2131695502
        "Debts" -> 2131695507
        "EMAIL" -> 2131695337
        "Erase" -> 2131695343
        "Given" -> 2131695357
        "Goals" -> 2131695508
        "Lines" -> 2131695372
        "Month" -> 2131695383
        "Tasks" -> 2131695438
        "Venue" -> 2131695457
        "Study the lives and lessons of biblical people" -> 2131695435
        "Checklist Progress" -> 2131695311
        "QR SMS text" -> 2131695409
        "Re-enter password" -> 2131695411
        "Appearance, language, default space, sign out" -> 2131695296
        "Church Funds" -> 2131695316
        "FIRST TIME" -> 2131695352
        "MEMBER INVITATION" -> 2131695380
        "Church annual report, ministry and department reports." -> 2131695313
        "Return to saved personal Bible studies" -> 2131695417
        "Requests you submit will appear here with their approval status." -> 2131695414
        "SOAP Study" -> 2131695429
        "Total giving" -> 2131695445
        "Expected participants, attendance, quorum status." -> 2131695347
        "Abstain" -> 2131695287
        "CHURCH INVITE CODE" -> 2131695317
        "Total income" -> 2131695446
        "A claim paid from a Department Fund (someone paid from their own pocket) moves through these steps in order. A Ketua Jabatan's own claim skips their own step." -> 2131695283
        "Ministry activity reports and approvals." -> 2131695381
        "Bank or card statement (PDF or CSV)" -> 2131695302
        "What's happening with your money" -> 2131695462
        "RISKS & CONTINGENCY" -> 2131695419
        "Insights" -> 2131695511
        "Credit cards not tracked yet" -> 2131695326
        "Small groups, members and ministry involvement." -> 2131695428
        "Allowances" -> 2131695294
        "CONFIRM PASSWORD" -> 2131695323
        "AGM notice, meeting date, venue, agenda items." -> 2131695288
        "At least 8 characters" -> 2131695299
        "TOTAL SLOTS" -> 2131695448
        "WEEKLY REPORTS" -> 2131695460
        "Balance at start" -> 2131695301
        "I have my reset code" -> 2131695363
        "Spending by category" -> 2131695431
        "Your personal account." -> 2131695513
        "FULL NAME" -> 2131695354
        "There are no serving slots scheduled for this date." -> 2131695440
        "Expenses to categorize" -> 2131695348
        "Re-enter new password" -> 2131695410
        "Bible Study" -> 2131695501
        "Interest saved" -> 2131695370
        "Payoff order" -> 2131695402
        "Finance \u00b7 Department money" -> 2131695281
        "Vacancies" -> 2131695455
        "Closing Bank Balance" -> 2131695320
        "DATE & TIME (ISO 8601, e.g. 2026-11-30T14:00:00Z)" -> 2131695329
        "Church Join Date" -> 2131695318
        "Study a complete chapter in context" -> 2131695433
        "Match method" -> 2131695379
        "LATEST OFFERING" -> 2131695371
        "e.g. First Baptist Church" -> 2131695336
        "Hide emails in directory" -> 2131695360
        "Payments" -> 2131695401
        "Observation \u2192 Interpretation \u2192 Application" -> 2131695395
        "Card analysis" -> 2131695306
        "Service label" -> 2131695426
        "My Application" -> 2131695385
        "Manage Classes" -> 2131695374
        "CONFIRM NEW PASSWORD" -> 2131695322
        "Interest and fees by month" -> 2131695369
        "A department's request to pay out from its Department Fund moves through these steps in order. The person who asks never decides it; a Ketua Jabatan's own request skips their own step." -> 2131695285
        "By category" -> 2131695305
        "DEPARTMENT / UNIT" -> 2131695331
        "Match confidence" -> 2131695378
        "What if you paid more?" -> 2131695461
        "Match bank statement rows with the church ledger." -> 2131695377
        "All recurring" -> 2131695291
        "Scheduled" -> 2131695423
        "Inductive Study" -> 2131695367
        "Payoff planner" -> 2131695403
        "Open proposals" -> 2131695397
        "RETURNING" -> 2131695418
        "Budgets" -> 2131695503
        "Assets" -> 2131695297
        "SELECTED" -> 2131695425
        "Export to CSV" -> 2131695350
        "Backup" -> 2131695500
        "CONFLICTS" -> 2131695324
        "Dashboard Widgets" -> 2131695506
        "Hide addresses in directory" -> 2131695359
        "Income to categorize" -> 2131695366
        "Choose a username" -> 2131695312
        "DRAFTS" -> 2131695334
        "Drafts" -> 2131695333
        "VACANCIES" -> 2131695456
        "Grow Deeper Every Day" -> 2131695509
        "PENDING CLAIMS" -> 2131695405
        "Encrypted backup and restore" -> 2131695341
        "Your rules" -> 2131695467
        "Withdrawn from Church" -> 2131695465
        "GIVING" -> 2131695358
        "My Studies" -> 2131695386
        "Donor name (optional)" -> 2131695332
        "NEW PASSWORD" -> 2131695389
        "Gender" -> 2131695356
        "USERNAME OR EMAIL" -> 2131695454
        else -> null
    }
}
