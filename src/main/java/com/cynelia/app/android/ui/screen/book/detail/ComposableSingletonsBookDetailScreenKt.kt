/*
 * Holds composable lambdas for the book detail screen that capture no outer values. Three of them
 * each draw one themed icon (edit, back and copy), and one has an empty body. Each is built once
 * as a property of a singleton object through composableLambdaInstance, so every read returns the
 * same instance.
 */
package com.cynelia.app.android.ui.screen.book.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cynelia.app.android.R
import com.cynelia.app.android.ui.design.localThemeMode

@Suppress("Unused", "FunctionName", "PropertyName")
public object ComposableSingletonsBookDetailScreenKt {
  /**
   * The integer is the key that identifies this lambda to the Compose runtime, and false leaves
   * the lambda untracked, because its body reads no outer values that could change.
   */
  internal val `lambda-1`: (@Composable () -> Unit) = composableLambdaInstance(
     1024740810,
     false
  ) @Composable { 
     // The tint is read from localThemeMode.current during composition, so the icon's colour
     // follows whatever theme is provided where it is placed.
     Icon(
      painter = painterResource(id = R.drawable.ic_edit), 
      tint = localThemeMode.current.labelSecondary, 
      contentDescription = "edit"
     )
  } as (@Composable () -> Unit)
  

  internal val `lambda-2`: (@Composable () -> Unit) = composableLambdaInstance(
     -1970817496,
     false
  ) @Composable { 
     // The back icon uses labelPrimaryDark, while the edit and copy icons use labelSecondary.
     Icon(
      painter = painterResource(id = R.drawable.ic_nav_back), 
      tint = localThemeMode.current.labelPrimaryDark, 
      contentDescription = "back"
     )
  } as (@Composable () -> Unit)
  

  internal val `lambda-3`: (@Composable () -> Unit) = composableLambdaInstance(
     643875364,
     false
  ) @Composable { 
     // Only the copy icon gets 1.5 dp of vertical padding, which sets its height apart from the
     // other icons.
     Icon(
      painter = painterResource(id = R.drawable.ic_copy), 
      tint = localThemeMode.current.labelSecondary, 
      contentDescription = "copy", 
      modifier = Modifier.padding(vertical = 1.5.dp)
     )
  } as (@Composable () -> Unit)
  

  internal val `lambda-4`: (@Composable () -> Unit) = composableLambdaInstance(
     -1818034810,
     false
  ) @Composable { 
    // empty body
  } as (@Composable () -> Unit)
  
}
