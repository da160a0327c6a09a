/*
 * Retrofit interface declaring the app's HTTP calls as suspend functions: login, SMS codes,
 * version checks, customers, products, sales orders, warehouses, inventory and company users.
 * Every call returns an ApiResponse envelope. List calls wrap their items in ListResponse, which
 * carries list and total. Detail calls wrap theirs in InfoResponse, so the record is read as
 * data?.info. AuthInterceptor adds auth headers to these requests, except for login and code
 * paths. Nullable query parameters left as null are dropped from the URL by Retrofit.
 */
package cn.obvonex.fabric.pad.data.remote

import cn.obvonex.fabric.pad.data.model.AddSalesOrderRequest
import cn.obvonex.fabric.pad.data.model.AppVersionInfo
import cn.obvonex.fabric.pad.data.model.CompanyUser
import cn.obvonex.fabric.pad.data.model.Customer
import cn.obvonex.fabric.pad.data.model.LoginRequest
import cn.obvonex.fabric.pad.data.model.Product
import cn.obvonex.fabric.pad.data.model.SalesOrder
import cn.obvonex.fabric.pad.data.model.SendCodeRequest
import cn.obvonex.fabric.pad.data.model.User
import cn.obvonex.fabric.pad.data.model.Warehouse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit API接口定义
 */
interface ApiService {

    // ========== 认证 ==========

    @POST("login")
    suspend fun login(@Body request: LoginRequest): ApiResponse<User>

    /**
     * The path contains /sendTextCode, so AuthInterceptor sends this request without token
     * headers. Callers can only check isSuccess and msg.
     */
    @POST("user/sendTextCode")
    suspend fun sendSmsCode(@Body request: SendCodeRequest): ApiResponse<Any?>

    // ========== 版本检查 ==========

    @GET("app/checkAppVersion")
    suspend fun checkAppVersion(
        @Query("versionCode") versionCode: Int,
        @Query("versionType") versionType: String
    ): ApiResponse<AppVersionInfo?>

    // ========== 客户 ==========

    @GET("contact_company/list")
    suspend fun getCustomerList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("type") type: String = "client",
        @Query("keyword") keyword: String? = null
    ): ApiResponse<ListResponse<Customer>>

    /**
     * The result has two nullable layers: data, then info inside it.
     */
    @GET("contact_company/getInfo")
    suspend fun getCustomerInfo(@Query("id") id: Long): ApiResponse<InfoResponse<Customer>>

    @POST("contact_company/add")
    suspend fun addCustomer(@Body request: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<Customer?>

    // ========== 产品 ==========

    @GET("product/list")
    suspend fun getProductList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("name") name: String? = null,
        @Query("keyword") keyword: String? = null
    ): ApiResponse<ListResponse<Product>>

    /**
     * Unlike getProductList, keyword is required, and the default page size is 50 rather than 20.
     */
    @GET("product/search")
    suspend fun searchProducts(
        @Query("keyword") keyword: String,
        @Query("pageSize") pageSize: Int = 50
    ): ApiResponse<ListResponse<Product>>

    /**
     * Same two-layer result as the other detail calls: read data?.info.
     */
    @GET("product/getInfo")
    suspend fun getProductInfo(@Query("id") id: Long): ApiResponse<InfoResponse<Product>>

    // ========== 销售单 ==========

    @GET("sales_order/list")
    suspend fun getSalesOrderList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("keyword") keyword: String? = null,
        @Query("sn") sn: String? = null,
        @Query("isDraft") isDraft: String? = null,
        @Query("clientId") clientId: Long? = null
    ): ApiResponse<ListResponse<SalesOrder>>

    /**
     * The order record is at data?.info, and either layer may be null.
     */
    @GET("sales_order/getInfo")
    suspend fun getSalesOrderInfo(@Query("id") id: Long): ApiResponse<InfoResponse<SalesOrder>>

    /**
     * The payload is a nullable Long, not an order object.
     */
    @POST("sales_order/add")
    suspend fun addSalesOrder(@Body request: AddSalesOrderRequest): ApiResponse<Long?>

    /**
     * A free-form map is sent, so only the keys the caller puts in become part of the body.
     */
    @POST("sales_order/update")
    suspend fun updateSalesOrder(@Body request: @JvmSuppressWildcards Map<String, Any?>): ApiResponse<Any?>

    /**
     * Long is final, so Kotlin generates no wildcard here and this map needs no suppression
     * annotation.
     */
    @POST("sales_order/submit")
    suspend fun submitSalesOrder(@Body request: Map<String, Long>): ApiResponse<Any?>

    /**
     * The body has the same Map<String, Long> shape as submit.
     */
    @POST("sales_order/cancelSubmit")
    suspend fun cancelSubmitSalesOrder(@Body request: Map<String, Long>): ApiResponse<Any?>

    /**
     * The single-key Long map matches the shape used by submit and cancel.
     */
    @POST("sales_order/del")
    suspend fun deleteSalesOrder(@Body request: Map<String, Long>): ApiResponse<Any?>

    // ========== 仓库 ==========

    @GET("warehouse/list")
    suspend fun getWarehouseList(): ApiResponse<ListResponse<Warehouse>>

    // ========== 库存 ==========

    @GET("inventory/list")
    suspend fun getInventoryList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("warehouseId") warehouseId: Long? = null,
        @Query("keyword") keyword: String? = null
    ): ApiResponse<ListResponse<Map<String, Any?>>>

    // ========== 用户 ==========

    @GET("company_user/list")
    suspend fun getCompanyUserList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 100
    ): ApiResponse<ListResponse<CompanyUser>>
}
