package com.adobe.versioncue.soap.asset.messages;

/**
 * Nachrichten-Definitionen.
 */
public interface IMessageCodes extends com.adobe.versioncue.soap.base.messages.IMessageCodes{
    /**
     * Prefix für localisierbare Stichwörter
     */
    String PREFIX="com.adobe.versioncue.soap.asset."; //$NON-NLS-1$


    /**
     * Standard-Text für automatisch generierte Check-In Kommentare
     * 
     * @param name Name des Files
     */
    String DEFAULT_CHECKIN_COMMENT = IMessageCodes.PREFIX+"default_checkin_commment"; //$NON-NLS-1$

    /**
     * Save auf die Platte
     */
    interface SaveLocalFile {
        /**
         * Lokal speichern fehlgeschlagen
         * 
         * @param name Datei-Name
         * @param err Fehler
         */
        String LOC_ID = IMessageCodes.PREFIX+"savelocal_error"; //$NON-NLS-1$
        /**
         * Code
         */
        int CODE_ERR = 410;
    }

    /**
     * Code bei Speichervorgang
     */
    interface Save {
        /**
         * Datei erzeugt
         */
        int CODE_FILE_CREATED = 401;

        /**
         * Datei gespeichert
         */
        int CODE_FILE_SAVED = 402;
    }

    /**
     * Objekt muss eine Version sein
     */
    interface MustBeVersionedAsset {
        /**
         * Nachricht
         * 
         * @category <b>Bedeutung: </b>Objekt muss eine Version sein,
         *           aber ist ein Versionized Asset
         */
        String LOC_ID = IMessageCodes.PREFIX + "must_be_versionedasset"; //$NON-NLS-1$
        /**
         * Error-Code
         */
        int ERR_CODE = 495;
    }

    /**
     * Invalider Java-Type
     */
    interface InvalidJavaType {
        /**
         * Nachricht
         * 
         * @category <b>Beschreibung: </b>{javatype}
         */
        String LOC_ID = IMessageCodes.PREFIX + "invalid_type"; //$NON-NLS-1$
        /**
         * Fehler-Code
         */
        int CODE=455;
    }

    /**
     * Nachrichten, die der Cache verschickt
     */
    interface CacheError {
        
        /**
         * Cache out of sync Nachrichten
         */
        interface OutOfSync {
            /**
             * Fehlercode, dass der Thumbnail fehlt
             * 
             * @category <b>Bedeutung: </b>Fehler, das der Thumbnail im Cache fehlt
             */
            int CODE_THUMBNAIL=482;

            /**
             * Fehlercode, dass der Pfad und die Identifikation nicht passen.
             * 
             * @category <b>Bedeutung: </b>Der Pfad passt nicht zu der Identifikation,
             *           und zwar auf Grund einer Umbenennung
             */
            int CODE_STRUCTURE_MOVED=483;

            
            /**
             * Fehlercode, dass die Identifikation nicht-existient ist!
             * 
             * @category <b>Bedeutung: </b>Die Identifikation existiert nicht mehr.
             */
            int CODE_STRUCTURE_IDURL=484;

            /**
             * Fehlercode, dass die Identifikation nicht-existient ist!
             * 
             * @category <b>Bedeutung: </b>Die Identifikation existiert nicht mehr,
             *           und der Pfad auf Grund einer Umbenennung nicht
             */
            int CODE_STRUCTURE_IDURL_MOVED=485;

            /**
             * Fehlercode, die Struktur-Information im Cache ist fehlerhaft.
             * 
             * @category <b>Bedeutung: </b>Struktur-Information nicht korrekt
             */
            int CODE_STRUCTURE=485;

            /**
             * Fehlercode, die Inhalts-Information im Cache ist fehlerhaft.
             * 
             * @category <b>Bedeutung: </b>Die Verzeichnis nicht korrekt, Ausweichen auf
             *           den Server für Informationen
             */
            int CODE_CONTENT=486;

            /**
             * Fehlercode, die fehlende Basis-Properties
             * 
             * @category <b>Bedeutung: </b>Basis-Properties nicht korrekt
             */
            int CODE_BASIC=487;
            
            
            /**
             * Fehlercode, die Meta-Information im Cache ist fehlerhaft.
             * 
             * @category <b>Bedeutung: </b>Meta-Information nicht korrekt
             */
            int CODE_METADATA=488;
            
            /**
             * Fehlercode, die XMP Information im Cache ist fehlerhaft.
             * 
             * @category <b>Bedeutung: </b>XMP-Information nicht korrekt
             */
            int CODE_XMP=489;

            /**
             * Nachricht, dass die Thumbnail Informationen im Cache fehlerhaft sind.
             * 
             * @category <b>Beschreibung: </b>{AssetIdentity}
             */
            String LOC_ID_THUMBNAIL = IMessageCodes.PREFIX + "cache_out_of_sync_thumbnail"; //$NON-NLS-1$
            
            /**
             * Nachricht, dass die Struktur-Informationen im Cache fehlerhaft sind.
             * 
             * @category <b>Beschreibung: </b>{AssetIdentity} moved to {URL}
             */
            String LOC_ID_STRUCTURE_MOVED = IMessageCodes.PREFIX + "cache_out_of_sync_structure_moved"; //$NON-NLS-1$

            /**
             * Nachricht, dass die Struktur-Informationen im Cache fehlerhaft sind.
             * 
             * @category <b>Beschreibung: </b>{AssetIdentity} is not available any more
             */
            String LOC_ID_STRUCTURE_IDURL = IMessageCodes.PREFIX + "cache_out_of_sync_structure_idurl"; //$NON-NLS-1$

            /**
             * Nachricht, dass die Struktur-Informationen im Cache fehlerhaft sind.
             * 
             * @category <b>Beschreibung: </b>{AssetIdentity} is not available any more
             */
            String LOC_ID_STRUCTURE_IDURL_MOVED = IMessageCodes.PREFIX + "cache_out_of_sync_structure_idurl_moved"; //$NON-NLS-1$

            /**
             * Nachricht, dass die Struktur-Informationen im Cache fehlerhaft sind.
             * 
             * @category <b>Beschreibung: </b>{AssetIdentity} doesn't contain correct structural information
             */
            String LOC_ID_STRUCTURE = IMessageCodes.PREFIX + "cache_out_of_sync_structure"; //$NON-NLS-1$

            /**
             * Nachricht, dass die Inhalt-Informationen im Cache fehlerhaft sind.
             * 
             * @category <b>Beschreibung: </b>{AssetIdentity} status not correct
             */
            String LOC_ID_CONTENT = IMessageCodes.PREFIX + "cache_out_of_sync_content"; //$NON-NLS-1$

            /**
             * Nachricht, dass die Basis-Informationen im Cache fehlerhaft sind.
             * 
             * @category <b>Beschreibung: </b>{AssetIdentity} Asset type not defined
             */
            String LOC_ID_BASIC = IMessageCodes.PREFIX + "cache_out_of_sync_basic"; //$NON-NLS-1$
            
            /**
             * Nachricht, dass die Meta-Informationen im Cache fehlerhaft sind.
             * 
             * @category <b>Beschreibung: </b>{AssetIdentity} Meta information not correct, status is "{status}"
             */
            String LOC_ID_METADATA = IMessageCodes.PREFIX + "cache_out_of_sync_metatdata"; //$NON-NLS-1$
            
            /**
             * Nachricht, dass die XMP Informationen im Cache fehlerhaft sind.
             * 
             * @category <b>Beschreibung: </b>{AssetIdentity} XMP information not correct, status is "{status}"
             */
            String LOC_ID_XMP = IMessageCodes.PREFIX + "cache_out_of_sync_xmp"; //$NON-NLS-1$

            /**
             * Collections
             */
            interface ICollection {
                /**
                 * Nachricht, dass die Struktur-Informationen im Cache fehlerhaft sind.
                 * 
                 * @code
                 * 
                 * @category <b>Beschreibung: </b>{CollectionIdentity} doesn't contain correct structural information
                 */
                int CODE = 1735;
                    
                /**
                 * Nachricht, dass die Struktur-Informationen im Cache fehlerhaft sind.
                 * 
                 * @category <b>Beschreibung: </b>{CollectionIdentity} doesn't contain correct structural information
                 */
                String LOC_ID = IMessageCodes.PREFIX + "cache_out_of_sync_collection"; //$NON-NLS-1$
            }
        }
    }
}
