/*
 * Produces the HTML page of a rich-text mail editor. The script in redactor.js turns a textarea
 * into an editor, with undo, format, bold, italic, underline and link buttons in a toolbar fixed
 * to the bottom of the window. Callers fill it with setHtml and read it back with getHtml, which
 * returns the source URI-encoded.
 */
package com.cynelia.app

internal object HtmlMailClosure2 : () -> String {
    /**
     * Each ${'$'} splices a literal dollar sign into the raw string, so the page calls the
     * editor's $R function. This text is returned untrimmed.
     */
    override fun invoke(): String = """<html>
    <head>
        <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no"/>
        <meta name="format-detection" content="telephone=no"/>
        
        <!--css -->
        <link rel="stylesheet" href="redactor.css" />

        <title>Estora mail</title>
        
        <style>
            body {
                padding: 0;
                margin: 0;
                font-size: 14px;
            }
            
            .toolbar {
                position: fixed;
                width: 100%;
                overflow: scroll;
            }
            .toolbar::-webkit-scrollbar {
                display: none;
            }
            .redactor-toolbar a:hover {
                outline: none;
                color: #fff;
                background: #00CE7C;
            }
            
            ::selection {
                color: #000;
                background-color: rgba(0, 206, 124, 0.50);
            }
        </style>
        
        <script src="redactor.js"></script>
    </head>
    <body>
        <textarea id="content"></textarea>
        <div id="toolbar" style="position: fixed; bottom: 0; background: #FFFFFF;"></div>
        
        <script type="text/javascript">
            function setHtml(html) {
                ${'$'}R('#content').insertion.set(html);
            }
            
            function getHtml() {
                return encodeURI(${'$'}R('#content', 'source.getCode'));
            }

            ${'$'}R('#content', {
                buttons: ['undo', 'format', 'bold', 'italic', 'underline', 'link'],
                toolbarExternal: '#toolbar' 
            });
        </script>
    </body>
</html>"""
}
