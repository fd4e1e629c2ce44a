/*
 * Writes LoginVerificationMutation's variables as name/value pairs into a JSON object the caller
 * opens and closes, and fromJson always throws. otp, phone and userCollection are always written;
 * deviceId is written only when present.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import org.android.LoginVerificationMutation
import org.android.type.adapter.EUserCollections_ResponseAdapter

object LoginVerificationMutation_VariablesAdapter : Adapter<LoginVerificationMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginVerificationMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginVerificationMutation) {
    // When deviceId is Optional.Absent, the deviceId key is left out entirely. Present(null)
    // writes the key with a JSON null, since NullableStringAdapter accepts null.
    if (value.deviceId is Optional.Present) {
      writer.name("deviceId")
      // present() unwraps the Optional so that the string adapter sees the bare value.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceId)
    }
    writer.name("otp")
    StringAdapter.toJson(writer, customScalarAdapters, value.otp)
    writer.name("phone")
    StringAdapter.toJson(writer, customScalarAdapters, value.phone)
    writer.name("userCollection")
    EUserCollections_ResponseAdapter.toJson(writer, customScalarAdapters, value.userCollection)
  }
}
