package app.finance.api

import com.melvaza.churchos.finance.model.ActionResponse
import com.melvaza.churchos.finance.model.CreateAccountPayload
import com.melvaza.churchos.finance.model.CreateBudgetLinePayload
import com.melvaza.churchos.finance.model.CreatedAccountResponse
import com.melvaza.churchos.finance.model.CreatedBudgetLineResponse
import com.melvaza.churchos.finance.model.DirectPaymentAccountsResponse
import com.melvaza.churchos.finance.model.DirectPaymentListResponse
import com.melvaza.churchos.finance.model.EditAccountPayload
import com.melvaza.churchos.finance.model.FinanceActivityResponse
import com.melvaza.churchos.finance.model.PayeeDetailsResponse
import com.melvaza.churchos.finance.model.UpdateBudgetLinePayload
import com.melvaza.churchos.finance.model.WithdrawalListResponse
import com.melvaza.churchos.finance.model.WithdrawalPayeesResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.net.URLEncoder
import kotlinx.serialization.json.Json

// Suspending calls that list accounts, withdrawal drafts, payees and direct payments,
// that create, edit and update accounts and budget lines, and that query finance activity.
class FinanceApi(val apiClient: APIClient) {

    /**
     * Getter, so every call reads apiClient.json again and decoding follows whatever configuration
     * the client currently holds.
     */
    private val json get() = apiClient.json

    suspend fun listAccounts(): APIResult<DirectPaymentAccountsResponse> {
        val result = apiClient.executeRaw("/api/accounts", "GET", null, true)
        // Only a Success body is decoded. The other three results are returned unchanged, so the
        // caller still sees the client's own Error, NetworkError or Unauthorized.
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString(DirectPaymentAccountsResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun editAccount(id: String, payload: EditAccountPayload): APIResult<ActionResponse> {
        val result = apiClient.executeRaw(
            path = "/api/accounts/$id",
            method = "PATCH",
            body = json.encodeToString(EditAccountPayload.serializer(), payload),
            true,
        )
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString(ActionResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun createAccount(payload: CreateAccountPayload): APIResult<CreatedAccountResponse> {
        val result = apiClient.executeRaw(
            path = "/api/accounts",
            method = "POST",
            body = json.encodeToString(CreateAccountPayload.serializer(), payload),
            true,
        )
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString(CreatedAccountResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun listDirectPayments(status: String? = null): APIResult<DirectPaymentListResponse> {
        // Only null leaves out the filter. An empty string still sends "status=" with no value.
        val path = if (status == null) {
            "/api/direct-payments"
        } else {
            "/api/direct-payments?status=${URLEncoder.encode(status, "UTF-8")}"
        }
        val result = apiClient.executeRaw(path, "GET", null, true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString(DirectPaymentListResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun getPayeeDetails(organizationUnitId: String, payeeMemberId: String? = null): APIResult<PayeeDetailsResponse> {
        // A null payeeMemberId adds nothing. Otherwise the suffix starts with "&", so it has to
        // follow the organizationUnitId parameter that opens the query with "?".
        val optional = payeeMemberId?.let { "&payeeMemberId=${URLEncoder.encode(it, "UTF-8")}" }.orEmpty()
        // For organizationUnitId "x y" and payeeMemberId "m", the query becomes
        // "?organizationUnitId=x+y&payeeMemberId=m".
        val path = "/api/department-fund-withdrawals/payee-details?organizationUnitId=" +
            "${URLEncoder.encode(organizationUnitId, "UTF-8")}$optional"
        val result = apiClient.executeRaw(path, "GET", null, true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString(PayeeDetailsResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun updateBudgetLine(id: String, payload: UpdateBudgetLinePayload): APIResult<ActionResponse> {
        val result = apiClient.executeRaw(
            path = "/api/budget-lines/$id",
            method = "PATCH",
            body = json.encodeToString(UpdateBudgetLinePayload.serializer(), payload),
            true,
        )
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString(ActionResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun createBudgetLine(payload: CreateBudgetLinePayload): APIResult<CreatedBudgetLineResponse> {
        val result = apiClient.executeRaw(
            path = "/api/budget-lines",
            method = "POST",
            body = json.encodeToString(CreateBudgetLinePayload.serializer(), payload),
            true,
        )
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString(CreatedBudgetLineResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun getFinanceActivity(
        year: Int,
        kind: String,
        groupBy: String,
        month: String?,
        category: String?,
        budgetCode: String?,
        accountId: String?,
    ): APIResult<FinanceActivityResponse> {
        // kind, year and groupBy are always sent, in this order, and are inserted without
        // encoding.
        var query = "kind=$kind&year=$year&groupBy=$groupBy"
        // Null, empty and whitespace-only filters are all left out, unlike listDirectPayments,
        // which leaves out only null. For example, a category of "A&B" adds "&category=A%26B",
        // while a month of " " adds nothing.
        if (!month.isNullOrBlank()) query += "&month=${URLEncoder.encode(month, "UTF-8")}"
        if (!category.isNullOrBlank()) query += "&category=${URLEncoder.encode(category, "UTF-8")}"
        if (!budgetCode.isNullOrBlank()) query += "&budgetCode=${URLEncoder.encode(budgetCode, "UTF-8")}"
        if (!accountId.isNullOrBlank()) query += "&accountId=${URLEncoder.encode(accountId, "UTF-8")}"
        // The query is built without a leading "?", so the "?" is added here.
        val result = apiClient.executeRaw("/api/finance/activity?$query", "GET", null, true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString(FinanceActivityResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun listWithdrawalPayees(organizationUnitId: String): APIResult<WithdrawalPayeesResponse> {
        // organizationUnitId is required and always encoded, so an empty value still sends
        // "organizationUnitId=".
        val path = "/api/department-fund-withdrawals/payees" +
            "?organizationUnitId=${URLEncoder.encode(organizationUnitId, "UTF-8")}"
        val result = apiClient.executeRaw(path, "GET", null, true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString(WithdrawalPayeesResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

    suspend fun listWithdrawalDrafts(): APIResult<WithdrawalListResponse> {
        // The drafts flag is fixed, so this call only ever requests the draft listing.
        val result = apiClient.executeRaw("/api/department-fund-withdrawals?drafts=1", "GET", null, true)
        return when (result) {
            is APIResult.Success -> try {
                APIResult.Success(json.decodeFromString(WithdrawalListResponse.serializer(), result.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }

}
