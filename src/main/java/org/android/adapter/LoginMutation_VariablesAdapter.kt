/*
 * Writes LoginMutation's variables into a JSON object the caller opens and closes, and fromJson
 * always throws. phone and userCollection are always written, while otpType is written only when
 * it is set.
 */
package org.android.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import org.android.LoginMutation
import org.android.type.adapter.EOtpType_ResponseAdapter
import org.android.type.adapter.EUserCollections_ResponseAdapter

object LoginMutation_VariablesAdapter : Adapter<LoginMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginMutation) {
    writer.name("phone")
    StringAdapter.toJson(writer, customScalarAdapters, value.phone)
    // An absent otpType writes neither name nor value, so the key is left out. An Optional.Present
    // holding null still writes the key, with a JSON null, through the nullable() wrapper.
    if (value.otpType is Optional.Present) {
      writer.name("otpType")
      // present() unwraps Optional.Present for the inner adapter.
      EOtpType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.otpType)
    }
    writer.name("userCollection")
    EUserCollections_ResponseAdapter.toJson(writer, customScalarAdapters, value.userCollection)
  }
}
