package com.meltetra.bRendimento.activity

import com.google.gson.reflect.TypeToken
import java.util.HashMap

// Gson type token for a String-to-String map.
class StringMapTypeToken : TypeToken<HashMap<String, String>>()
