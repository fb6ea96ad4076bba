package welvilor;

public class RPCRC16
{
    // CRC-16/ARC: polynomial 0x8005 reflected (0xA001), initial value 0, no final XOR
    public static int calculate(String data)
    {
        int crc = 0;
        for(int i = 0; i < data.length(); i++)
        {
            crc ^= data.charAt(i) & 255;
            for(int bit = 0; bit < 8; bit++)
            {
                if((crc & 1) != 0) crc = (crc >> 1) ^ 0xA001;
                else crc >>= 1;
            }
        }
        return crc;
    }
}
