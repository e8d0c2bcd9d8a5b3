/*
 * Resolves a channel name for the file at a path, first through Walle's ChannelReader and, failing
 * that, by reading bytes at fixed offsets from the file's end. Both paths pass the raw value
 * through getSDKChannelName, which maps null to "1" and unwraps names starting with "gpextension".
 * hexStringToString turns the tail bytes, rendered as hex, back into UTF-8 text. Any exception on
 * either path yields null from its method.
 */
package com.belnotra.sysdk.utils

import com.meituan.android.walle.ChannelInfo
import com.meituan.android.walle.ChannelReader
import java.io.File
import java.io.RandomAccessFile
import java.nio.charset.Charset

object ChannelUtils2 {
    const val TAG = "ChannelUtils2"

    @JvmStatic
    fun getChannel(path: String):String?{
        // Both a null and an empty result fall through to the tail scan; the Walle path gives null
        // when its read throws.
        var channel = getChannelByMeituan(path);
        if(channel != null && channel.isNotEmpty()){
            return channel
        }
        var randomAccessFile: RandomAccessFile? = null
        try{
            val stringBuffer = StringBuilder()

            randomAccessFile = RandomAccessFile(File(path), "r")

            // The four bytes that start 26 bytes before the end are hex-encoded and compared with
            // "66666666"; without that match the method returns null.
            randomAccessFile.seek(randomAccessFile.length() - 26);
            var byteArray = ByteArray(4)
            randomAccessFile.read(byteArray, 0, byteArray.size);
            byteArray.forEach {
                stringBuffer.append(String.format("%02x", it));
            }
            if(stringBuffer.toString() == "66666666"){
                randomAccessFile.seek(randomAccessFile.length() - 30);
                byteArray = ByteArray(1)
                randomAccessFile.read(byteArray, 0, byteArray.size);
                stringBuffer.clear()
                byteArray.forEach {
                    stringBuffer.append(String.format("%02x", it));
                }
                // The byte 30 bytes from the end, read as hex and halved, is the length to read;
                // for example, 0x0A gives 10 / 2 = 5 bytes.
                var channelLen = (stringBuffer.toString().toInt(16)) / 2;//获取渠道名长度
                // The read ends just before the length byte; with a length of 5 it starts at
                // length - 35.
                randomAccessFile.seek(randomAccessFile.length() - 22 - 8 - channelLen);
                byteArray = ByteArray(channelLen);
                randomAccessFile.read(byteArray, 0, byteArray.size);
                stringBuffer.clear()
                byteArray.forEach {
                    stringBuffer.append(String.format("%02x", it));
                }
                // The last hex pair is dropped, so the decoded text is one byte shorter than
                // channelLen; a length of 0 makes the range start negative, which throws and ends
                // in null.
                val gpchannel = hexStringToString(stringBuffer.removeRange(stringBuffer.length-2,stringBuffer.length).toString())
                return getSDKChannelName(gpchannel);
            }

            return null;
        } catch (e: Exception) {
            return null;
        } finally {
            // This runs on every exit, including the early return and caught exceptions.
            randomAccessFile?.close()
        }
    }
    private fun getChannelByMeituan(path: String):String?{
        var channelName:String? = null
        try {
            val channelInfo: ChannelInfo = ChannelReader.get(File(path))
            // Exceptions from Walle are swallowed, leaving null so getChannel falls back to the
            // tail scan.
            channelName = getSDKChannelName(channelInfo.channel)
        } catch (e: Exception) {
        }
        return channelName
    }

    private fun getSDKChannelName(result: String?): String? {
        var sdkChannel = result;
        if(result == null){
            return "1";
        }
        // For example, "gpextension_abc-def" splits into ["gpextension", "abc-def"], and "abc-def"
        // gives "abc". With no text after the underscore the result stays "1", and other names
        // pass through unchanged.
        if(result.startsWith("gpextension")){
            val arrays = result.split("_".toRegex()).toTypedArray()
            sdkChannel = "1"      //以防解析出错
            if (arrays.size >= 2) {  //二次 解析
                val realChannel = arrays[1]
                if (realChannel.isNotEmpty()) {
                    val realArray =
                        realChannel.split("-".toRegex()).toTypedArray()
                    sdkChannel = realArray[0]
                }
            }
        }
        return sdkChannel;
    }

    private fun hexStringToString(hex: String?): String? {
        if (hex == null || hex == "") {
            return null;
        }
        // hex转byte
        val hexWithoutSpace = hex.replace(" ", "")
        // An odd trailing character is ignored, and a pair that fails to parse leaves its byte as
        // 0 and is only logged.
        val baKeyword = ByteArray(hexWithoutSpace.length / 2)
        for (i in baKeyword.indices) {
            try {
                baKeyword[i] = (0xff and hexWithoutSpace.substring(i * 2, i * 2 + 2).toInt(16)).toByte()
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
        // If UTF-8 decoding throws, the hex string itself is returned.
        var result =  hexWithoutSpace;
        try {
            result = String(baKeyword, Charset.forName("UTF-8"))
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        return result;
    }
}
