/*
 * Turns a sales order into a shareable PDF. shareOrderAsPdf first calls generateOrderPdf, which
 * reads the company name, builds a nested map from the order's header, product lines and totals,
 * posts it as JSON to a rendering service, and writes the returned bytes to a cache file. Only
 * when that file exists does launchShareIntent expose it through FileProvider and open the system
 * chooser. A null file ends the flow with false before any intent is built.
 */
package cn.obvonex.fabric.pad.data.repository

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import cn.obvonex.fabric.pad.data.local.UserPreferences
import cn.obvonex.fabric.pad.data.model.SalesOrder
import com.google.gson.Gson
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

// 流程：调用文档渲染服务 -> 保存 PDF 文件 -> Android System Share Sheet
@Singleton
class ShareRepository @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val userPreferences: UserPreferences
) {
    /**
     * Caps how many yard values from detailYardList become per-line columns.
     */
    companion object {
        // 每行最多输出的码单列数
        private const val maxYardColumns = 10
    }

    /**
     * 生成销货单 PDF 并通过系统分享
     * @return true: 分享成功启动, false: 分享失败
     */
    suspend fun shareOrderAsPdf(order: SalesOrder, context: Context): Boolean {
        // Any failure in generation, including network, HTTP or file errors, surfaces only as a
        // null here, so callers see false with no error detail.
        val pdfFile = generateOrderPdf(order, context) ?: return false
        // The generated file name is reused as the share subject.
        launchShareIntent(pdfFile, context, "销货单_${order.sn}.pdf")
        return true
    }

    /**
     * 使用文档渲染服务生成 PDF
     */
    private suspend fun generateOrderPdf(order: SalesOrder, context: Context): File? = withContext(Dispatchers.IO) {
        // Every exception in the request or file write is swallowed and turned into a null result.
        try {
            // Only the first value emitted by the preference flow is used, so later changes do not
            // affect this document.
            val companyName = userPreferences.companyName.first()

            // Build line data (one entry per product)
            val lines = order.productItems.mapIndexed { index, product ->
                val yardMap = mutableMapOf<String, Any?>()
                // Keys run yard1 to yard10. A product with 12 yards fills only those ten, while
                // pieceCount below still reports 12.
                product.detailYardList?.forEachIndexed { yIndex, yard ->
                    if (yIndex < maxYardColumns) {
                        yardMap["yard${yIndex + 1}"] = yard.yards
                    }
                }

                // pieceCount is 1 when the yard list is null but 0 when it is empty. An empty unit
                // falls back to the default unit string.
                val lineData: MutableMap<String, Any?> = mutableMapOf<String, Any?>(
                    "index" to (index + 1),
                    "productName" to "${product.productCode} ${product.productName}",
                    "colorName" to product.attrName,
                    "spec" to product.attrCode,
                    "pieceCount" to (product.detailYardList?.size ?: 1),
                    "unit" to product.unit.ifEmpty { "米" },
                    "totalQuantity" to product.count,
                    "unitPrice" to product.price,
                    "amount" to product.amount
                ).apply { putAll(yardMap) }

                // Each line is wrapped under a lineData key, giving the list [{lineData: {...}},
                // ...].
                mapOf("lineData" to lineData.toMap())
            }

            val totalQuantity = order.productItems.sumOf { it.count }

            val requestBody = mapOf(
                "systemCode" to "fabric",
                "category" to "sales_order",
                "data" to mapOf(
                    "doc_number" to order.sn,
                    "header" to mapOf(
                        "clientName" to order.clientName,
                        "salesmanName" to order.salesmanName,
                        "date" to order.date,
                        "warehouseName" to order.warehouseName,
                        "remark" to order.remark
                    ),
                    "lines" to lines,
                    "summary" to mapOf(
                        "totalAmount" to order.contractAmount,
                        "totalQuantity" to totalQuantity
                    ),
                    "company" to mapOf(
                        "name" to companyName
                    )
                )
            )

            // Gson leaves out map entries with null values by default, so null fields are missing
            // from the JSON rather than sent as null.
            val jsonBody = Gson().toJson(requestBody)

            // The system property, when set, overrides the default render endpoint.
            val request = Request.Builder()
                .url(System.getProperty("fabric.renderUrl") ?: "https://doc-api.example/api/doc/render/pdf-by-category")
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "Bearer YOUR_DOC_API_KEY")
                .post(jsonBody.toRequestBody("application/json".toMediaType()))
                .build()

            // This is a blocking call, which is acceptable because the block runs on the IO
            // dispatcher.
            val response = okHttpClient.newCall(request).execute()
            if (!response.isSuccessful) {
                response.close()
                return@withContext null
            }

            // A missing body also yields null, the same as a non-2xx status.
            val bytes = response.body?.bytes() ?: return@withContext null
            // 保存到缓存目录
            val dir = File(context.cacheDir, "shared_pdfs").apply { mkdirs() }
            // The name depends only on the order number, so sharing the same order again
            // overwrites the earlier file.
            val pdfFile = File(dir, "销货单_${order.sn}.pdf")
            pdfFile.writeBytes(bytes)
            pdfFile
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 通过 FileProvider 触发系统 Share Sheet
     */
    private fun launchShareIntent(file: File, context: Context, title: String) {
        // The authority must match a FileProvider declared for the app. Otherwise getUriForFile
        // throws IllegalArgumentException, and that exception is not caught here.
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            file
        )

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, "销货单：$title")
            // Without this grant, the receiving app could not read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        val chooser = Intent.createChooser(shareIntent, "分享销货单")
        context.startActivity(chooser)
    }
}
