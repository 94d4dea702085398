/*
 * Holds a fixed French-language HTML document laid out like an e-mail: a greeting, a one-row table
 * that pairs a listing image with its title, description, price and link, and a signature block. A
 * single inline style rule sets the font, size and line height for every element.
 */
package com.cynelia.app.android

/**
 * As a Kotlin object it is a singleton, so the string exists at most once per process.
 */
object TestHtml {
    /**
     * Built on the first read of test and cached after that. Kotlin's default lazy mode is
     * synchronized, so concurrent first reads still produce one instance. The raw string keeps its
     * newlines and indentation exactly as written.
     */
    val test: String by lazy {
        """<html>
   <head>
      <style>
      * { font-family: Arial, Helvetica, Verdana, Tahoma, sans-serif; font-size: 14px; line-height: 1.6em; }</style></head>
   <body>
      <p>Bonjour,</p>

      <p>
         Veuillez trouver ci-joint notre sélection personnalisée concernant votre recherche :</p>

      <table style="width: 100%; max-width:600px;" cellspacing="0" cellpadding="0" border="0">
      
         <tbody>
            
        
            <tr>
               
          <td valign="top" style="border-bottom:2px solid #EEEEEE; text-align:center; vertical-align:top; width:200px; padding:4px;"><a href="{URL}"><img alt="Maison d'architecte avec piscine et amarre" src="https://agency.example/uploads/cache/14/1406/1406110445605cabb5acaf82.97895366_400.jpg" width="200" height="150" style="width:200px; height:150px;"/></a></td>
          <td valign="top" style="border-bottom:2px solid #EEEEEE; text-align:left; vertical-align:top; padding:3px;">
           
      <p><strong>Maison - Toulouse</strong><br>
           Réf. 118 • Cette maison vous séduira par ses volumes et sa distribution. Dans un style résolument contemporain, son couloir de nage à débordement ainsi que sa grande terrasse vous permettront de profiter...<br>
           <em>976 500 €</em><br>
           <a href="https://agency.example/p/5180380?u=00000000&p=TOKEN_PLACEHOLDER">Consulter</a></p>
          </td>
        </tr>
        </tbody>
        </table>
<p>Bonne réception,</p><p id="signature"><p>Jane Sample<br>Mobile : +33 6 00 00 00 01</p><p><img src="https://agency.example/uploads/agency/2188/logo-200.png" alt="Sample Realty" style="max-width: 200px;"/></p><p><strong>Sample Realty</strong><br>1 rue Exemple<br>00 Quartier<br>00000 Ville - Pays<br>Téléphone : +33 1 00 00 00 02<br>Télécopie : +33 1 00 00 00 03<br>jane.sample@mail.example<br><a href="http://maker.example">maker.example</a></p></p>
</body></html>"""
    }
}
